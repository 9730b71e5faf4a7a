/*
 * One contract-product row of an Excel import read through EasyPOI. Each @Excel field is matched
 * to a column by its exact header text, asterisk included, and every cell, numbers too, is held as
 * a String.
 */
package com.zenrelix.contract.model.rkcontractproduct;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.List;

@Data
public class ContractProductImportVO {

    /**
     * The failure reason is mapped to a column like the data fields, so it travels with the row.
     */
    @Excel(name = "失败原因")
    private String errMsg;

    @Excel(name = "*合同名称")
    private String contractName;

    @Excel(name = "*合同编号")
    private String contractCode;

    @Excel(name = "*产品名称")
    private String productName;

    @Excel(name = "产品版本")
    private String productVersionName;

    @Excel(name = "数量")
    private String num;

    @Excel(name = "产品金额（元）")
    private String productAmount;

    private String allocationRatio;

    private List<String> errMsgList;

    private List<ContractProductImportVO> list;

}
