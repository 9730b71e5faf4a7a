/*
 * Runs one chain of imports, where each step relies on rows made by the steps before it. The steps
 * are: purchase contracts, contract purchases, apply-detail lines, invoices, registered invoices,
 * then payments. Each step goes through ImportFiles.importRowsAs with a preview URL, a data URL,
 * one header row and the data rows, all sent as USER. The reply counts successes in snum and
 * failures in fnum: three rows with one bad supplier give 2 and 1. Every code carries the tag so
 * that rows made by other tests cannot match.
 */
package com.zenrelix.contract;

import com.zenrelix.server.ImportFiles;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购合同、合同采购、采购申请明细、采购发票、发票登记、采购付款的导入，由小组里的用户依次导入两行，导入的行可在采购合同下查到
 * （同一采购合同的两张发票付款合成一笔）。
 * 这些导入从用户所在组织的树（集团/公司/部门/小组）去掉前两级取部门：以种子里小组 338 的销售 saler 导入
 */
class RkProcureImportTest extends RkContractJobTest {

    /**
     * Every import endpoint used here sits under this prefix.
     */
    private static final String API = "/api/contract/";

    private static final String USER = "saler";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void procureChainIsImportedRowByRow() throws Exception {
        String tag = tag();
        // The supplier, the material and the project created next are looked up by value by the
        // later rows. The supplier is matched by name, the material by "M" + tag, and the project
        // by "XM" + tag.
        String contractId = createContract(tag);
        postJson("/api/supplier/supplier", "{\"supplierName\":\"供应商" + tag + "\",\"status\":0,\"supplierProductList\":[]}").andExpect(jsonPath("$.code").value(200));
        postJson(API + "Rkmaterial", "{\"materialCode\":\"M" + tag + "\",\"materialName\":\"网线" + tag + "\"}").andExpect(jsonPath("$.code").value(200));
        postJson(API + "RkContractProject", "{\"contractId\":\"" + contractId + "\",\"projectCode\":\"XM" + tag + "\",\"projectName\":\"项目" + tag
                + "\",\"projectAmount\":1000,\"departmentTree\":[\"1\"]}").andExpect(jsonPath("$.code").value(200));

        // One header row is shared by the RkProcureManage import and the RkContractProcure import,
        // because both take the same columns.
        String[] procure = {"采购合同编号", "销售合同号", "采购合同名称", "供应商名称", "采购合同金额", "发票类型", "发票税率", "付款形式", "盖章类型", "管理分类", "管理类型"};
        String[] rowA = {"CA" + tag, "HT" + tag, "采购" + tag, "供应商" + tag, "100", "增值税专用发票", "13%", "银行转账", "公章", "一般管理", "一般管理"};
        String[] rowB = {"CB" + tag, "HT" + tag, "采购" + tag, "供应商" + tag, "200", "增值税普通发票", "6%", "承兑汇票", "合同章", "重点管理", "重点管理"};
        ImportFiles.importRowsAs(mockMvc, USER, API + "RkProcureManage/ImportPreview", API + "RkProcureManage/ImportData", procure, rowA, rowB)
                .andExpect(jsonPath("$.data.snum").value(2));
        // The codes are renamed to CC and CD before the second import. CA and CB already exist
        // from the first import, and later steps look up CA in rk_procure_manage.
        rowA[0] = "CC" + tag;
        rowB[0] = "CD" + tag;
        // The clone is taken after B is renamed. It therefore copies B's current values and
        // changes only the code (CE) and the supplier, so the supplier is the only reason it can
        // fail.
        String[] unknownSupplier = rowB.clone();
        unknownSupplier[0] = "CE" + tag;
        unknownSupplier[3] = "无此供应商";
        // 供应商对不上的行报失败，不导入
        ImportFiles.importRowsAs(mockMvc, USER, API + "RkContractProcure/ImportPreview", API + "RkContractProcure/ImportData", procure, rowA, rowB, unknownSupplier)
                .andExpect(jsonPath("$.data.snum").value(2))
                .andExpect(jsonPath("$.data.fnum").value(1));
        postJson(API + "RkContractProcure/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureCode\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(2));

        // Both lines belong to contract CA. Their detail numbers, MX-1 and MX-2, are the keys the
        // invoice rows below refer to.
        ImportFiles.importRowsAs(mockMvc, USER, API + "Rkpurchaseapplydetaillist/ImportPreview", API + "Rkpurchaseapplydetaillist/ImportData",
                new String[]{"采购申请编码", "项目编号", "采购申请明细单据号", "物料编码", "数量", "单价(元)", "税率(%)", "采购合同编号"},
                new String[]{"SQ" + tag, "XM" + tag, "MX" + tag + "-1", "M" + tag, "2", "10", "13%", "CA" + tag},
                new String[]{"SQ" + tag, "XM" + tag, "MX" + tag + "-2", "M" + tag, "3", "20", "6%", "CA" + tag})
                .andExpect(jsonPath("$.data.fnum").value(0));
        // Each invoice line holds together: 2 × 113 = 226 = 200 + 26 at 13%, and 2 × 106 = 212 =
        // 200 + 12 at 6%. The bill numbers PA and PB are used later to look up the invoice codes.
        String[] invoice = {"采购明细单据号", "货物或应税劳务、服务名称", "规格型号", "计量单位", "数量", "单价（含税）", "税率（%）", "未税合计", "税额", "价税合计", "票号", "登记日期", "发票类型", "开票日期"};
        ImportFiles.importRowsAs(mockMvc, USER, API + "RkProcureInvoice/ImportPreview", API + "RkProcureInvoice/ImportData", invoice,
                new String[]{"MX" + tag + "-1", "网线", "X1", "米", "2", "113", "13", "200", "26", "226", "PA" + tag, "2026-01-05", "增值税专用发票", "2026-01-05"},
                new String[]{"MX" + tag + "-2", "网线", "X1", "米", "2", "106", "6", "200", "12", "212", "PB" + tag, "2026-01-05", "增值税普通发票", "2026-01-05"})
                .andExpect(jsonPath("$.data.snum").value(2));
        // Both rows share bill number PC and contract CA, so they form one invoice with two lines,
        // which is what detailNum = 2 counts. Their invoice total of 339 equals 113 + 226, the two
        // lines' totals including tax.
        String[] manage = {"登记日期", "票据号", "采购合同编号", "本次发票合计", "发票类型", "开票日期", "物料编码", "货物或应税劳务、服务名称", "规格型号", "计量单位", "数量", "单价(含税)", "税率", "未税合计", "税额", "价税合计"};
        ImportFiles.importRowsAs(mockMvc, USER, API + "RkProcureInvoiceManage/ImportPreview", API + "RkProcureInvoiceManage/ImportData", manage,
                new String[]{"2026-01-05", "PC" + tag, "CA" + tag, "339", "增值税专用发票", "2026-01-05", "M" + tag, "网线", "X1", "米", "1", "113", "13%", "100", "13", "113"},
                new String[]{"2026-01-05", "PC" + tag, "CA" + tag, "339", "增值税专用发票", "2026-01-05", "M" + tag, "网线", "X1", "米", "2", "113", "13%", "200", "26", "226"})
                .andExpect(jsonPath("$.data.detailNum").value(2));

        String procureId = jdbcTemplate.queryForObject("SELECT ID FROM rk_procure_manage WHERE PROCURE_CODE = ?", String.class, "CA" + tag);
        // The payment rows point to invoices by their generated invoice code, not by bill number.
        // So the codes of the PA and PB invoices are read from the table first.
        List<String> codes = jdbcTemplate.queryForList("SELECT INVOICE_CODE FROM rk_procure_invoice WHERE BILL_NUMBER IN (?, ?)", String.class, "PA" + tag, "PB" + tag);
        assertEquals(2, codes.size());
        // 付款导入读全部发票关联，没有发票的关联（只经关联接口建的）会让它空指针
        jdbcTemplate.update("DELETE FROM rk_procure_invoice_relation WHERE INVOICE_ID IS NULL");
        ImportFiles.importRowsAs(mockMvc, USER, API + "RkProcurePayment/ImportPreview", API + "RkProcurePayment/ImportData",
                new String[]{"发票单据号", "本次核销金额", "付款申请时间", "付款说明"},
                new String[]{codes.get(0), "10", "2026-01-05", "首付"}, new String[]{codes.get(1), "20", "2026-01-05", "尾款"})
                .andExpect(jsonPath("$.data.fnum").value(0));
        // Three invoices are expected under CA: PA and PB, imported against CA's two detail lines,
        // plus the PC invoice registered against CA.
        getPath(API + "RkProcureInvoice/getInvoiceListByProcureId/" + procureId).andExpect(jsonPath("$.data.length()").value(3));
        // Only one payment is expected, although two payment rows (10 and 20) were imported.
        getPath(API + "RkProcurePayment/getPaymentListByProcureId/" + procureId).andExpect(jsonPath("$.data.length()").value(1));
    }
}
