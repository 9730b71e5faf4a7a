/*
 * Covers two endpoints of the purchase apply detail list. The first test writes a parent apply and
 * two lines that share one apply code. It lists by that code and expects only the line with HT_ID
 * '0', with the parent's form id as parentCode, its project name and an amount derived from price
 * and count. The second test uploads a two-row sheet and expects the import preview to return both
 * rows. It also expects the preview's column list to include 采购合同编号, which the uploaded header
 * does not contain.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.ImportFiles;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 待采清单：采购员看到审批通过、未签合同的明细，带上申请单号、项目名称和采购金额；导入预览列出模板的每一列
 */
class RkPurchaseApplyDetailListControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void approvedLineIsListedForBuyer() throws Exception {
        String applyId = "a" + tag();
        String code = "CG" + tag();
        jdbcTemplate.update("INSERT INTO purchase_apply (ID, FORM_ID, PROJECT_NAME, company_id) VALUES (?, ?, ?, '1')", applyId, "SQ" + applyId, "项目" + applyId);
        // Price 2 times count 3 gives 6. The purchaseAmount check below matches only the leading
        // "6", so a decimal form such as 6.00 also passes.
        jdbcTemplate.update("INSERT INTO purchase_apply_list (ID, PARENT_ID, APPLY_CODE, APPLY_PRICE, APPLY_COUNT, APPLY_BUYER, MAIN_FLOW_STATUS, CONTRACT_STATE, HT_ID, COMPANY_ID)"
                + " VALUES (?, ?, ?, 2, 3, 'admin', '0', '1', '0', '1')", tag(), applyId, code);
        // Same parent, code, buyer and states as the line above, but with HT_ID 'ht1' and no price
        // or count. The list length of 1 expected below shows this line is left out.
        jdbcTemplate.update("INSERT INTO purchase_apply_list (ID, PARENT_ID, APPLY_CODE, APPLY_BUYER, MAIN_FLOW_STATUS, CONTRACT_STATE, HT_ID, COMPANY_ID)"
                + " VALUES (?, ?, ?, 'admin', '0', '1', 'ht1', '1')", tag(), applyId, code);
        postJson("/api/contract/Rkpurchaseapplydetaillist/getList", "{\"currentPage\":1,\"pageSize\":20,\"applyCode\":\"" + code + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].parentCode").value("SQ" + applyId))
                .andExpect(jsonPath("$.data.list[0].projectName").value("项目" + applyId))
                .andExpect(jsonPath("$.data.list[0].purchaseAmount").value(startsWith("6")));
    }

    @Test
    void importPreviewListsEveryTemplateColumn() throws Exception {
        // The upload's JSON body carries the stored file name in data.name, which the preview then
        // takes as its fileName parameter.
        String name = JsonPath.read(ImportFiles.upload(mockMvc, "detail.xlsx", new String[]{"申请人", "物料编码"},
                new String[]{"管理员", "M1"}, new String[]{"管理员", "M2"}).andReturn().getResponse().getContentAsString(), "$.data.name");
        getPath("/api/contract/Rkpurchaseapplydetaillist/ImportPreview?fileName=" + name)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.dataRow.length()").value(2))
                .andExpect(jsonPath("$.data.columns[*].ColumnName").value(hasItem("采购合同编号")));
    }
}
