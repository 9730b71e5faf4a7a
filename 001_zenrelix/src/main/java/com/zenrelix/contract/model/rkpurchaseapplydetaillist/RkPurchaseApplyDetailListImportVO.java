/*
 * Describes one row of a purchase-application-detail Excel sheet for easypoi, which matches each
 * @Excel name to a header and fills the field, while Lombok @Data supplies accessors. The fields
 * without @Excel are not mapped to any column.
 */
package com.zenrelix.contract.model.rkpurchaseapplydetaillist;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 采购申请明细导入模板列
 */
@Data
public class RkPurchaseApplyDetailListImportVO {

    @Excel(name = "失败原因")
    private String errMsg;
    @Excel(name = "申请人")
    private String creatorUserId;
    @Excel(name = "采购申请编码")
    private String formId;
    @Excel(name = "申请说明")
    private String applyDescription;
    /**
     * easypoi parses and formats this cell with the yyyy-MM-dd pattern; arrivalDate below uses the
     * same pattern.
     */
    @Excel(name = "申请日期", format = "yyyy-MM-dd")
    private Date creatorTime;
    @Excel(name = "销售合同编号")
    private String xsCode;
    @Excel(name = "项目编号")
    private String projectCode;
    @Excel(name = "采购申请明细单据号")
    private String applyCode;
    @Excel(name = "物料编码")
    private String materialCode;
    @Excel(name = "详细描述")
    private String description;
    /**
     * Quantity, price, tax rate and warranty are held as raw text, so converting them to numbers
     * is left to the code that uses this class.
     */
    @Excel(name = "数量")
    private String applyCount;
    @Excel(name = "到货地点")
    private String arrivalLocation;
    @Excel(name = "到货日期", format = "yyyy-MM-dd")
    private Date arrivalDate;
    @Excel(name = "到货联系人")
    private String arrivalContactPerson;
    @Excel(name = "到货联系人电话")
    private String arrivalContactTel;
    @Excel(name = "质保期(月)")
    private String warrantyPeriod;
    @Excel(name = "单价(元)")
    private String applyPrice;
    @Excel(name = "供应商名称")
    private String supplierName;
    @Excel(name = "供应商联系人")
    private String supplierPerson;
    @Excel(name = "供应商联系电话")
    private String supplierTel;
    @Excel(name = "备注")
    private String remarks;
    @Excel(name = "税率(%)")
    private String applyTaxRate;
    @Excel(name = "采购员")
    private String applyBuyer;
    @Excel(name = "采购合同编号")
    private String htCode;

    private String htId;
    private String htRemarks;
    private String materialId;
    private String xsId;
    private String xsName;
    private String contractState;
    private List<String> errMsgList;
    /**
     * Holds further rows of this same type.
     */
    private List<RkPurchaseApplyDetailListImportVO> list;
}
