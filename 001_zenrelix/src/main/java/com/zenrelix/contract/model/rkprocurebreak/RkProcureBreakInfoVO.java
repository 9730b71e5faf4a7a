/*
 * Holds the detail view of one procurement order as a plain data carrier with no logic of its own.
 * It combines header fields with nested data: related contracts, invoices, purchase lines, payment
 * terms, multi-rate tax rows and one project record. Several coded values come paired with display
 * text, such as stampType with stampTypeName and invoiceType with invoiceTypeDesc and
 * invoiceTypeName. The code gives no rule linking each code to its text, so both fields in a pair
 * need setting together. Time values are Long, running totals are BigDecimal, and procureAmount is
 * kept as a String.
 */
package com.zenrelix.contract.model.rkprocurebreak;

import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractprocurerelation.RkContractProcureRelationInfoVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkProcureBreakInfoVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 单据名称
     */
    @JsonProperty("procureName")
    private String procureName;

    /**
     * 申请PR
     */
    @JsonProperty("procureId")
    private String procureId;

    /**
     * 项目编号
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 项目经理
     */
    @JsonProperty("projectManager")
    private String projectManager;

    /**
     * PO号
     */
    @JsonProperty("procureCode")
    private String procureCode;

    /**
     * 供应商
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * PO印章类型
     */
    @JsonProperty("stampType")
    private String stampType;

    /**
     * PO印章类型文本
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;

    /**
     * 公司主体
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 订单状态
     */
    @JsonProperty("procureStatus")
    private String procureStatus;

    /**
     * 申请日期
     */
    @JsonProperty("applyDate")
    private Long applyDate;

    /**
     * 申请人
     */
    @JsonProperty("applyId")
    private String applyId;

    /**
     * 申请人名称
     */
    @JsonProperty("applyName")
    private String applyName;

    /**
     * 申请人部门
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;

    /**
     * 申请人部门名称
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 申请人部门树形
     */
    @JsonProperty("applyDepartmentTree")
    private List<String> applyDepartmentTree;

    /**
     * 申请人部门树形名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;

    /**
     * 供应商ID
     */
    @JsonProperty("supplierId")
    private String supplierId;

    /**
     * 银行
     */
    @JsonProperty("supplierBank")
    private String supplierBank;

    /**
     * 银行账号
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;

    /**
     * 采购金额
     */
    @JsonProperty("procureAmount")
    private String procureAmount;

    /**
     * 大写金额
     */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;

    /**
     * 票务类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 票务类型描述
     */
    @JsonProperty("invoiceTypeDesc")
    private String invoiceTypeDesc;

    /**
     * 票务类型文本
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    /**
     * 税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * 税率描述
     */
    @JsonProperty("invoiceTaxDesc")
    private String invoiceTaxDesc;

    /**
     * 税率文本
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 是否录入多个税率
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;

    /**
     * 付款方式JSON
     */
    @JsonProperty("paymentJson")
    private String paymentJson;

    /**
     * 付款方式描述
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * 付款方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;

    /**
     * 付款方式类型
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    /**
     * 付款方式类型文本
     */
    @JsonProperty("paymentMethodTypeName")
    private String paymentMethodTypeName;

    /**
     * 保修期
     */
    @JsonProperty("warranty")
    private Integer warranty;

    /**
     * 交付时间
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;

    /**
     * 归档时间
     */
    @JsonProperty("archiveTime")
    private Long archiveTime;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 状态
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 状态文本
     */
    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;

    /**
     * 收款总金额
     */
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;

    /**
     * 累计付款金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 累计开票金额
     */
    @JsonProperty("accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;

    /**
     * 未付款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    /**
     * 业务员
     */
    @JsonProperty("salesPerson")
    private String salesPerson;

    /**
     * 付款方式
     */
    private List<RkContractPaymentListVO> paymentMethodList;

    /**
     * 项目信息
     */
    private RkContractProjectListVO projectList;

    /**
     * 关联合同Id
     */
    private List<RkContractProcureRelationInfoVO> contractIdList;

    /**
     * 关联合同
     */
    private List<RkContractEntity> contractList;

    /**
     * 发票信息
     */
    private List<RkProcureInvoiceEntity> invoiceList;

    /**
     * 采购明细
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseList;

    /**
     * 采购信息
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;

    /**
     * 多税率信息
     */
    private List<RkContractTaxInfoVO> taxList;

    /**
     * 负责人类型
     */
    @JsonProperty("managerType")
    private String managerType;

}
