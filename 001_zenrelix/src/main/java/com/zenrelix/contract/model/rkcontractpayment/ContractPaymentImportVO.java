/*
 * One contract payment row that EasyPoi maps to or from an Excel sheet, with each column bound by
 * its header text.
 */
package com.zenrelix.contract.model.rkcontractpayment;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.List;

@Data
public class ContractPaymentImportVO {
    /**
     * Has its own column, so a failed row written out as a sheet carries its reason.
     */
    @Excel(name = "失败原因")
    private String errMsg;

    /**
     * 合同名称
     */
    @Excel(name = "*合同名称")
    private String contractName;

    /**
     * 合同编号
     */
    @Excel(name = "*合同编号")
    private String contractCode;

    private String paymentType;

    /**
     * The header text, asterisk included, must match the sheet column for EasyPoi to fill this
     * field.
     */
    @Excel(name = "*款项类型")
    private String paymentName;

    /**
     * 付款比例
     */
    @Excel(name = "付款比例")
    private String paymentRatio;

    /**
     * 付款条件
     */
    @Excel(name = "付款条件")
    private String paymentCondition;

    /**
     * 应付金额
     */
    @Excel(name = "*付款金额（元）")
    private String  receivableAmount;

    private List<String> errMsgList;

    /**
     * A nested list of the same type, not bound to any column.
     */
    private List<ContractPaymentImportVO> list;
}
