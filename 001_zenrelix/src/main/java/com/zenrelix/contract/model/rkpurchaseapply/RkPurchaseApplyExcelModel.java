/*
 * Holds one row of a purchase-application spreadsheet for EasyPoi import and export. Each field
 * with an @Excel annotation binds to the column whose header text equals its name. The list,
 * creatorTime and errMsgList fields have no annotation, so they are never read from or written to
 * cells.
 */
package com.zenrelix.contract.model.rkpurchaseapply;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkPurchaseApplyExcelModel {
    @Excel(name = "失败原因")
    private String errMsg;
    @Excel(name = "物料名称")
    private String materialName;
    @Excel(name = "物料编码")
    private String materialCode;
    @Excel(name = "物料分类")
    private String materialCategoryName;
    @Excel(name = "物料属性")
    private String materialPropertyName;
    @Excel(name = "物料品牌")
    private String materialBrand;
    @Excel(name = "计量单位")
    private String measureUnit;
    @Excel(name = "物料型号")
    private String materialModel;
    @Excel(name = "详细描述")
    private String description;
    @Excel(name = "数量")
    private Double applyCount;
    @Excel(name = "到货地点")
    private String arrivalLocation;
    /**
     * EasyPoi converts this cell to a Date; the annotation sets no format.
     */
    @Excel(name = "到货日期")
    private Date arrivalDate;
    @Excel(name = "到货联系人")
    private String arrivalContactPerson;
    @Excel(name = "到货联系人电话")
    private String arrivalContactTel;
    /**
     * Typed as String, unlike the Double count and price columns, so the cell is not parsed as a
     * number.
     */
    @Excel(name = "质保期（月）")
    private String warrantyPeriod;
    @Excel(name = "单价（元）")
    private Double applyPrice;
    @Excel(name = "供应商名称")
    private String supplierName;
    @Excel(name = "供应商联系人")
    private String supplierPerson;
    @Excel(name = "供应商联系电话")
    private String supplierTel;
    @Excel(name = "备注")
    private String remarks;
    @Excel(name = "税率（%）")
    private String applyTaxRate;
    @Excel(name = "采购员")
    private String applyBuyer;
    /**
     * Not a column: it carries nested list models alongside the row.
     */
    private List<RkPurchaseApplyListModel> list;
    private String creatorTime;
    @Excel(name = "物料id")
    private String materialId;
    /**
     * Not a column, unlike the single errMsg field above.
     */
    private List<String> errMsgList;
}
