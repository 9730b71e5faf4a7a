package com.zenrelix.contract.model.rkprocurepaymentplan;

import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManageInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 采购支付计划
 *
 */
@Data
public class RkProcurePaymentPlanListVO {
    /**
     * 主键id
     */
    private String id;
    /**
     * 采购ID（主表ID）
     */
    @JsonProperty("procureId")
    private String procureId;
    /**
     * 单位id
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 单位名称
     */
    @JsonProperty("companyName")
    private String companyName;
    /**
     * 支付日期
     */
    @JsonProperty("payDate")
    private Long payDate;
    /**
     * 支付类型
     */
    @JsonProperty("paymentType")
    private String paymentType;
    /**
     * 支付类型名称
     */
    @JsonProperty("paymentTypeName")
    private String paymentTypeName;
    /**
     * 支付金额
     */
    @JsonProperty("paymentAmount")
    private BigDecimal paymentAmount;
    /**
     * 支付比例
     */
    @JsonProperty("paymentRatio")
    private BigDecimal paymentRatio;
    /**
     * 实付金额
     */
    @JsonProperty("paidAmount")
    private BigDecimal paidAmount;
    /**
     * 实付比例
     */
    @JsonProperty("paidRatio")
    private BigDecimal paidRatio;
    /**
     * 预计付款时间
     */
    @JsonProperty("expectedDate")
    private Long expectedDate;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 备注
     */
    @JsonProperty("DESCRIPTION")
    private String description;
    /**
     * 采购信息
     */
    @JsonProperty("procureInfo")
    private RkProcureManageInfoVO procureInfo;
    /**
     * 项目
     */
    @JsonProperty("projectList")
    private RkContractProjectEntity projectList;

    /**
     * 采购编号
     */
    @JsonProperty("procureCode")
    private String procureCode;

    /**
     * 采购名称
     */
    @JsonProperty("procureName")
    private String procureName;

    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 申请ID
     */
    @JsonProperty("applyId")
    private String applyId;

    /**
     * 申请日期
     */
    @JsonProperty("applyDate")
    private String applyDate;

    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 采购金额
     */
    @JsonProperty("procureAmount")
    private String procureAmount;

    /**
     * 采购状态
     */
    @JsonProperty("procureStatus")
    private String procureStatus;

}
