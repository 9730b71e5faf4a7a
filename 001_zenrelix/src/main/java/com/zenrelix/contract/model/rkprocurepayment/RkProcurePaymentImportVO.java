/*
 * Maps one spreadsheet row through EasyPOI @Excel headers, including the failure reason, invoice
 * number, amount, payment date and note.
 */
package com.zenrelix.contract.model.rkprocurepayment;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkProcurePaymentImportVO {

    @Excel(name = "失败原因")
    private String errMsg;

    @Excel(name = "发票单据号")
    private String invoiceId;

    @Excel(name = "本次核销金额")
    private String checkInvoice;

    /**
     * Dates in the sheet use the yyyy-MM-dd pattern.
     */
    @Excel(name = "付款申请时间", format = "yyyy-MM-dd")
    private Date payDate;

    @Excel(name = "付款说明")
    private String paymentIllustrate;

    private List<String> errMsgList;

    private List<RkProcurePaymentImportVO> list;

}
