package com.zenrelix.contract.model.rkpurchaseapplydetaillist;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 采购从表
 */
@Data
public class RkProcureDetailExportModel extends Pagination {

    /**
     * 导出字段
     */
    private String selectKey;

    /**
     * 当前页数据
     */
    private String json;

    /**
     * 类型
     */
    private String dataType;
    /**
     * 菜单id
     */
    private String menuId;

    /**
     * 采购名称
     */
    private String procureName;

    /**
     * 采购编号
     */
    private String procureCode;
    /**
     * 关联合同
     */
    private String contractCode;
    /**
     * 关联项目
     */
    private String projectCode;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 开户行
     */
    private String supplierBank;
    /**
     * 银行账号
     */
    private String supplierAccount;
    /**
     * 采购金额
     */
    private String procureAmount;
    /**
     * 申请人
     */
    private String applyId;


    /**
     * 申请日期
     */
    private List<Date> applyDate;

    /**
     * 质保(年)
     */
    private Integer warranty;

    /**
     * 交货期(天)
     */
    private Integer deliveryTime;

    /**
     * 采购状态
     */
    private String procureStatus;
    /**
     * 累计付款金额
     */
    private BigDecimal accumulatePaymentAmount;
    /**
     * 累计开票金额
     */
    private BigDecimal accumulateInvoiceAmount;
}
