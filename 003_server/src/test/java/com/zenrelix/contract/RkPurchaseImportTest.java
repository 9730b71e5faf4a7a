/*
 * Drives imports of materials, planned and unplanned purchase apply lines, invoice details and
 * apply detail rows. Each test gives ImportFiles.importRows a header, the rows and a preview and
 * import endpoint pair. Each then reads snum and fnum from the result as the counts of accepted
 * and rejected rows; the invoice test's three rows give 2 and 1. The material and apply detail
 * tests confirm the imported rows afterwards, one through the list endpoint and one through a
 * direct SQL count. The material test also fetches the template download URL.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.ImportFiles;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * 物料档案、采购申请（计划内、计划外）及其明细、采购发票明细的导入：物料模板可下载，两行物料按字典名称导入并列出，
 * 两行申请明细（计划内带采购员）、发票明细按物料编码、税率校验通过（缺税额的发票明细被拒），两行采购申请明细导入到一张申请下
 */
class RkPurchaseImportTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Prefix joined to every endpoint path in this class.
     */
    private static final String API = "/api/contract/";

    @Test
    void uploadedMaterialsAreImportedAndListed() throws Exception {
        String tag = tag();
        String[] head = {"物料属性", "物料分类", "物料名称", "计量单位", "物料品牌", "物料型号"};
        // The rows give plain names for attribute, category and unit, and snum 2 means neither row
        // was rejected. The name filter 物料+tag used next must match inside both 甲物料+tag and
        // 乙物料+tag for the total of 2.
        ImportFiles.importRows(mockMvc, API + "Rkmaterial/ImportPreview", API + "Rkmaterial/ImportData", head,
                new String[]{"自产", "硬件", "甲物料" + tag, "台", "自有品牌", "X1"}, new String[]{"外购", "软件", "乙物料" + tag, "套", "其他品牌", "X2"})
                .andExpect(jsonPath("$.data.snum").value(2));
        // 导入的物料归属导入人的公司，在按公司过滤的列表里可见，单位按字典编码存、列表里显示名称
        postJson(API + "Rkmaterial/getList", "{\"currentPage\":1,\"pageSize\":20,\"materialName\":\"物料" + tag + "\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(2))
                .andExpect(jsonPath("$.data.list[?(@.materialUnit == '套')].materialName").value("乙物料" + tag));
        // The template link comes back in data.url and is fetched with a plain GET. Only the OK
        // status is checked, not the file content.
        String url = JsonPath.read(getPath(API + "Rkmaterial/TemplateDownload").andReturn().getResponse().getContentAsString(), "$.data.url");
        mockMvc.perform(get(url)).andExpect(status().isOk());
    }

    @Test
    void uploadedApplyLinesPassForPlannedAndUnplannedApplies() throws Exception {
        String tag = tag();
        // The material has to exist before any import here, because both rows refer to it only by
        // the code M+tag.
        postJson(API + "Rkmaterial", "{\"materialCode\":\"M" + tag + "\",\"materialName\":\"网线" + tag + "\",\"materialUnit\":\"米\"}")
                .andExpect(jsonPath("$.code").value(200));
        String[] head = {"物料编码", "数量", "单价（元）", "税率（%）", "采购员"};
        // The rows differ only in count, price, tax rate and buyer name. rowB's buyer 销售 is the
        // one the preview check below looks at.
        String[] rowA = {"M" + tag, "2", "10", "13%", "管理员"};
        String[] rowB = {"M" + tag, "3", "20", "6%", "销售"};
        // 计划内申请的预览把采购员姓名换成用户 id（行随后存入申请），导入按用户 id 校验
        String name = JsonPath.read(ImportFiles.upload(mockMvc, "apply.xlsx", head, rowA, rowB).andReturn().getResponse().getContentAsString(), "$.data.name");
        // Preview only, on a separate upload of the same two rows. dataRow[1] is rowB, whose buyer
        // name 销售 must come back as the user id saler.
        getPath(API + "PurchaseApply/ImportPreview?fileName=" + name).andExpect(jsonPath("$.data.dataRow[1].applyBuyer").value("saler"));
        // Full preview-and-import round for the planned apply, and both rows must be accepted.
        ImportFiles.importRows(mockMvc, API + "PurchaseApply/ImportPreview", API + "PurchaseApply/ImportData", head, rowA, rowB)
                .andExpect(jsonPath("$.data.snum").value(2));
        // Arrays.copyOf(…, 4) drops the trailing 采购员 column. The unplanned import therefore gets
        // only code, count, price and tax rate, and still accepts both rows.
        ImportFiles.importRows(mockMvc, API + "UnplannedPurchaseApply/ImportPreview", API + "UnplannedPurchaseApply/ImportData",
                Arrays.copyOf(head, 4), Arrays.copyOf(rowA, 4), Arrays.copyOf(rowB, 4))
                .andExpect(jsonPath("$.data.snum").value(2));
    }

    @Test
    void uploadedInvoiceDetailsPass() throws Exception {
        String tag = tag();
        String[] head = {"货物或应税劳务、服务名称", "规格型号", "计量单位", "数量", "单价（含税）", "税率（%）", "未税合计", "税额", "票号"};
        // The preview goes to RkProcureInvoice and the import to RkProcureInvoiceDetailRel. The
        // first two rows balance: 2 × 113 = 226 = 200 + 26 at 13%, and 106 = 100 + 6 at 6%. The
        // third row leaves 税额 empty, so it alone fails, giving snum 2, fnum 1, and its message in
        // failResult[0].
        ImportFiles.importRows(mockMvc, API + "RkProcureInvoice/ImportPreview", API + "RkProcureInvoiceDetailRel/ImportData", head,
                new String[]{"网线" + tag, "X1", "米", "2", "113", "13%", "200", "26", "P" + tag},
                new String[]{"水晶头" + tag, "X2", "个", "1", "106", "6%", "100", "6", "P" + tag},
                new String[]{"内存" + tag, "X3", "条", "1", "113", "13%", "100", "", "P" + tag})
                .andExpect(jsonPath("$.data.snum").value(2))
                .andExpect(jsonPath("$.data.fnum").value(1))
                .andExpect(jsonPath("$.data.failResult[0].errMsg").value("税额不能为空！"));
    }

    @Test
    void uploadedApplyDetailsAreImportedAndListed() throws Exception {
        String tag = tag();
        postJson(API + "Rkmaterial", "{\"materialCode\":\"M" + tag + "\",\"materialName\":\"网线" + tag + "\",\"materialUnit\":\"米\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Creates the contract project whose code XM+tag the import rows refer to under 项目编号.
        postJson(API + "RkContractProject", "{\"contractId\":\"C" + tag + "\",\"projectCode\":\"XM" + tag + "\",\"projectName\":\"项目" + tag
                + "\",\"projectAmount\":1000,\"departmentTree\":[\"1\"]}").andExpect(jsonPath("$.code").value(200));
        postJson(API + "RkProcureManage", "{\"procureName\":\"采购" + tag + "\",\"procureAmount\":100,\"projectList\":{\"id\":\"p" + tag
                + "\"},\"attachmentList\":[]}").andExpect(jsonPath("$.code").value(200));
        // The procure code is generated by the server, so it is read back from the list by name
        // rather than built from tag. It then fills the 采购合同编号 column.
        String procureCode = JsonPath.read(postJson(API + "RkProcureManage/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureName\":\"采购" + tag + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].procureCode");
        String[] head = {"申请人", "采购申请编码", "项目编号", "采购申请明细单据号", "物料编码", "数量", "单价(元)", "税率(%)", "采购合同编号"};
        // Both rows share apply code SQ+tag and project XM+tag and differ in detail number, count,
        // price and rate. They count as a single success (snum 1), yet the SQL count that follows
        // expects 2 lines with HT_ID set under the apply whose FORM_ID is SQ+tag.
        ImportFiles.importRows(mockMvc, API + "Rkpurchaseapplydetaillist/ImportPreview", API + "Rkpurchaseapplydetaillist/ImportData", head,
                new String[]{"管理员", "SQ" + tag, "XM" + tag, "MX" + tag + "-1", "M" + tag, "2", "10", "13%", procureCode},
                new String[]{"管理员", "SQ" + tag, "XM" + tag, "MX" + tag + "-2", "M" + tag, "3", "20", "6%", procureCode})
                .andExpect(jsonPath("$.data.snum").value(1));
        // 导入的是已审批、已签合同的历史明细，不进待采清单，从库里取
        assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM purchase_apply_list l JOIN purchase_apply a ON a.ID = l.PARENT_ID"
                + " WHERE a.FORM_ID = ? AND l.HT_ID IS NOT NULL", Integer.class, "SQ" + tag));
    }
}
