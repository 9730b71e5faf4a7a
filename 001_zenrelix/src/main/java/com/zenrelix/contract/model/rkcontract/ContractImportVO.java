/*
 * Holds one row of a contract spreadsheet import. EasyPOI matches each @Excel field to the sheet
 * column whose header equals its name, and Lombok's @Data generates accessors, equals, hashCode
 * and toString. Every cell, including amounts, dates and rates, arrives as a raw string.
 */
package com.zenrelix.contract.model.rkcontract;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class ContractImportVO implements Serializable {
    /**
     * This field is bound to a column like the others, so any message set here is written out in a
     * sheet exported from these objects.
     */
    @Excel(name = "失败原因")
    private String errMsg;

    @Excel(name = "*合同名称")
    private String contractName;

    @Excel(name = "*合同编号")
    private String contractCode;

    @Excel(name = "*合同总金额")
    private String contractAmount;

    @Excel(name = "*合同对象")
    private String agentId;

    @Excel(name = "*最终用户")
    private String customerId;

    @Excel(name = "*合同产品大类")
    private String incomeType;

    @Excel(name = "*合同类型")
    private String contractType;

    @Excel(name = "*行业类型")
    private String industryType;

    private String isAgent;

    @Excel(name = "是否增补合同")
    private String isSupplement;

    @Excel(name = "主合同")
    private String masterId;

    private String enableMark;

    @Excel(name = "*签订日期")
    private String signDate;

    @Excel(name = "*税率")
    private String contractTaxRate;

    @Excel(name = "*销售人员")
    private String salerId;

    @Excel(name = "销售大区")
    private String region;

    @Excel(name = "质保期限（月）")
    private String warranty;

    private Date expectedReturnTime;

    @Excel(name = "质保金比例（%）")
    private String retentionMoneyRatio;

    @Excel(name = "约定验收日期")
    private String agreedAcceptanceDate;

    @Excel(name = "合同毛利润（元）")
    private String profit;

    @Excel(name = "是否归档")
    private String isArchived;

    @Excel(name = "归档人")
    private String archivedBy;

    @Excel(name = "归档时间")
    private String archivedTime;

    @Excel(name = "档案盒位置")
    private String archivedLocation;

    @Excel(name = "档案盒编号")
    private String archivedBoxNumber;

    @Excel(name ="特殊合同")
    private String specialType;

    private List<String> errMsgList;

    private BigDecimal amountExcludingTax;

    private BigDecimal contractTaxAmount;

    private BigDecimal retentionMoneyAmount;

    /**
     * Nests rows of this same type; with no annotation, it is never read from the sheet.
     */
    private List<ContractImportVO> list;

}
