/*
 * Uploads two-row spreadsheets through the preview and import endpoints of several modules and
 * reads the results back from their list endpoints. Each test first creates whatever the rows
 * refer to, such as a contract from createContract, a project, a product with its category, or a
 * customer. It then hands a header row and two data rows to ImportFiles.importRows. Every import
 * must report snum of 2 before the listing is checked.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.ImportFiles;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同及其收款、开票、付款方式、产品，档案的导入：上传两行，预览、导入后在列表可见
 */
class RkContractImportTest extends RkContractJobTest {

    /**
     * Base path of the contract module. The product and file tests also call crm and oa paths
     * directly.
     */
    private static final String API = "/api/contract/";

    @Test
    void uploadedCollectionsAreImportedAndListed() throws Exception {
        String tag = tag();
        String contractId = createContract(tag);
        // The project must exist before the import, because each row names both the contract code
        // HT plus tag and the project code XM plus tag.
        postJson(API + "RkContractProject", "{\"contractId\":\"" + contractId + "\",\"projectCode\":\"XM" + tag
                + "\",\"projectName\":\"项目" + tag + "\",\"projectAmount\":1000,\"departmentTree\":[\"1\"]}")
                .andExpect(jsonPath("$.code").value(200));
        String[] head = {"合同编号", "项目编号", "款项类型", "到款方式", "*到款金额(元)", "*到款日期"};
        ImportFiles.importRows(mockMvc, API + "RkContractCollectionRecord/ImportPreview", API + "RkContractCollectionRecord/ImportData",
                head, new String[]{"HT" + tag, "XM" + tag, "预付款", "银行转账", "100", "2026-01-05"},
                new String[]{"HT" + tag, "XM" + tag, "尾款", "承兑汇票", "200", "2026-02-05"})
                .andExpect(jsonPath("$.data.snum").value(2));
        // Both imported rows must land on the contract whose id came from createContract.
        getPath(API + "RkContractCollectionRecord/getListByContractId/" + contractId)
                .andExpect(jsonPath("$.data.length()").value(2));
    }

    @Test
    void uploadedInvoicesAreImportedAndListed() throws Exception {
        String tag = tag();
        // The returned id is not needed here, because the rows refer to the contract by its code
        // HT plus tag.
        createContract(tag);
        String[] head = {"*合同编号", "*发票号", "*开票人", "*发票类型", "税率", "*发票金额（元）"};
        ImportFiles.importRows(mockMvc, API + "RkContractInvoice/ImportPreview", API + "RkContractInvoice/ImportData",
                head, new String[]{"HT" + tag, "FA" + tag, "管理员", "增值税专用发票", "13", "100"},
                new String[]{"HT" + tag, "FB" + tag, "管理员", "增值税普通发票", "6", "200"})
                .andExpect(jsonPath("$.data.snum").value(2));
        // Each invoice number is looked up on its own and must map to exactly one invoice.
        getPath(API + "RkContractInvoice/invoiceNumber/FA" + tag).andExpect(jsonPath("$.data.length()").value(1));
        getPath(API + "RkContractInvoice/invoiceNumber/FB" + tag).andExpect(jsonPath("$.data.length()").value(1));
    }

    @Test
    void uploadedPaymentsAreImportedAndListed() throws Exception {
        String tag = tag();
        String contractId = createContract(tag);
        String[] head = {"*合同名称", "*合同编号", "*款项类型", "付款比例", "*付款金额（元）"};
        ImportFiles.importRows(mockMvc, API + "RkContractPayment/ImportPreview", API + "RkContractPayment/ImportData",
                head, new String[]{"合同" + tag, "HT" + tag, "预付款", "30", "300"}, new String[]{"合同" + tag, "HT" + tag, "尾款", "70", "700"})
                .andExpect(jsonPath("$.data.snum").value(2));
        // Only payments not yet placed in a plan are listed. Both rows must be there, and the
        // first must carry type code 1.
        getPath(API + "RkContractPayment/getListNotPlanByContractId/" + contractId)
                .andExpect(jsonPath("$.data.length()").value(2))
                .andExpect(jsonPath("$.data[0].paymentTypeEnCode").value("1"));
    }

    @Test
    void uploadedProductsAreImportedAndListed() throws Exception {
        String tag = tag();
        String contractId = createContract(tag);
        // Creates a category under parent 1. Its response is not checked, but the lookup below
        // fails if the category was not made.
        postJson("/api/crm/CrmProductCategory", "{\"parentId\":\"1\",\"name\":\"分类" + tag + "\",\"enabledMark\":\"1\",\"sort\":1}");
        // Reads the category tree for company 1 and filters the children of the first node by the
        // tagged name. The filter yields a list, so get(0) takes the match.
        List<String> category = JsonPath.read(postJson("/api/crm/CrmProductCategory/getList", "{\"currentPage\":1,\"pageSize\":20,\"companyId\":\"1\"}")
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8), "$.data[0].child[?(@.name=='分类" + tag + "')].id");
        // The product must exist, because both import rows name it.
        postJson("/api/crm/CrmProduct", "{\"productName\":\"产品" + tag + "\",\"categoryId\":\"" + category.get(0) + "\",\"enabledMark\":1}")
                .andExpect(jsonPath("$.code").value(200));
        String[] head = {"*合同名称", "*合同编号", "*产品名称", "数量", "产品金额（元）"};
        ImportFiles.importRows(mockMvc, API + "RkContractProduct/ImportPreview", API + "RkContractProduct/ImportData",
                head, new String[]{"合同" + tag, "HT" + tag, "产品" + tag, "1", "100"}, new String[]{"合同" + tag, "HT" + tag, "产品" + tag, "2", "200"})
                .andExpect(jsonPath("$.data.snum").value(2));
        getPath(API + "RkContractProduct/getListByContractId/" + contractId)
                .andExpect(jsonPath("$.data.length()").value(2));
    }

    @Test
    void uploadedContractsAreImportedAndListed() throws Exception {
        String tag = tag();
        // The customer must exist, because both the contract object column and the end user column
        // name it. The address is sent as a JSON array inside a string.
        postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"1101\\\"]\"}").andExpect(jsonPath("$.code").value(200));
        String[] head = {"*合同名称", "*合同编号", "*合同总金额", "*合同对象", "*最终用户", "*合同类型", "*行业类型", "*签订日期", "*税率", "*销售人员"};
        ImportFiles.importRows(mockMvc, API + "RkContract/ImportPreview", API + "RkContract/ImportData", head,
                new String[]{"合同" + tag, "HA" + tag, "1000", "客户" + tag, "客户" + tag, "销售合同", "医疗", "2026-01-05", "13", "管理员"},
                new String[]{"合同" + tag, "HB" + tag, "2000", "客户" + tag, "客户" + tag, "服务合同", "教育", "2026-01-06", "6", "管理员"})
                .andExpect(jsonPath("$.data.snum").value(2));
        // The tax rate uploaded as 6 is read back with a percent sign.
        postJson(API + "RkContract/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractCode\":\"HB" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].contractTaxRate").value("6%"));
    }

    @Test
    void uploadedFilesAreImportedAndListed() throws Exception {
        String tag = tag();
        String[] head = {"档案编码", "档案名称", "类型", "保密级别", "档案子项形态"};
        // The file import uses the oa module and needs no contract, and both rows share the tagged
        // file name.
        ImportFiles.importRows(mockMvc, "/api/oa/OaFile/ImportPreview", "/api/oa/OaFile/ImportData", head,
                new String[]{"DA" + tag, "档案" + tag, "合同", "普通", "纸质"}, new String[]{"DB" + tag, "档案" + tag, "证照", "秘密", "电子"})
                .andExpect(jsonPath("$.data.snum").value(2));
        // The name filter on the bare tag matches both imported files.
        postJson("/api/oa/OaFile/getList", "{\"currentPage\":1,\"pageSize\":20,\"fileName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(2));
    }
}
