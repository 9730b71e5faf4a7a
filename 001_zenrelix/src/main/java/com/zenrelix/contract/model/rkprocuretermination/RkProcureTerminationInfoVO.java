/*
 * Carries the detail view of one procurement termination record as plain data, with no behaviour
 * of its own beyond what Lombok's @Data generates: getters, setters, equals, hashCode and toString
 * over every field. Scalar fields are bound to JSON keys through @JsonProperty names identical to
 * the field names, so renaming a field leaves its JSON key unchanged. The nested collections
 * further down have no annotation, so Jackson names them from the Lombok getters, and renaming one
 * of those fields changes its JSON key. The type holds no shared state and needs no particular
 * order of calls. Callers fill whichever fields they need; any field left unset stays null.
 */
package com.zenrelix.contract.model.rkprocuretermination;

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

/**
 * RkProcureTermination
 *
 */
@Data
public class RkProcureTerminationInfoVO {
    /**
     * id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 合同名称
     */
    @JsonProperty("procureName")
    private String procureName;

    /**
     * 合同id
     */
    @JsonProperty("procureId")
    private String procureId;

    /**
     * 项目名称
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 项目经理
     */
    @JsonProperty("projectManager")
    private String projectManager;

    /**
     * 合同编号
     */
    @JsonProperty("procureCode")
    private String procureCode;

    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 用章类型
     */
    @JsonProperty("stampType")
    private String stampType;

    /**
     * 用章类型
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 合同状态
     */
    @JsonProperty("procureStatus")
    private String procureStatus;


    /**
     * 申请日期
     */
    @JsonProperty("applyDate")
    private Long applyDate;

    /**
     * 申请人id
     */
    @JsonProperty("applyId")
    private String applyId;

    /**
     * 申请人
     */
    @JsonProperty("applyName")
    private String applyName;

    /**
     * 申请人部门
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;

    /**
     * 申请人部门
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 申请人部门树
     */
    @JsonProperty("applyDepartmentTree")
    private List<String> applyDepartmentTree;

    /**
     * 申请人部门树名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;

    /**
     * 供应商Id
     */
    @JsonProperty("supplierId")
    private String supplierId;

    /**
     * 开户银行
     */
    @JsonProperty("supplierBank")
    private String supplierBank;

    /**
     * 银行账号
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;

    /**
     * 合同金额(小写)
     */
    @JsonProperty("procureAmount")
    private String procureAmount;

    /**
     * 合同金额(大写)
     */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;

    /**
     * 发票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 发票类型
     */
    @JsonProperty("invoiceTypeDesc")
    private String invoiceTypeDesc;

    /**
     * 发票类型
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    /**
     * 税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * 税率
     */
    @JsonProperty("invoiceTaxDesc")
    private String invoiceTaxDesc;

    /**
     * 税率
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 是否有多个税率
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;

    /**
     * 付款方式json
     */
    @JsonProperty("paymentJson")
    private String paymentJson;

    /**
     * 多次付款说明
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * 付款方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;

    /**
     * 结算方式
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    /**
     * 结算方式
     */
    @JsonProperty("paymentMethodTypeName")
    private String paymentMethodTypeName;


    /**
     * 保修期限
     */
    @JsonProperty("warranty")
    private Integer warranty;

    /**
     * 交货期限
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;

    /**
     * 合同归档时间
     */
    @JsonProperty("archiveTime")
    private Long archiveTime;

    /**
     * 最后修改人id
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 创建人id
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
     * 状态
     */
    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;

    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;

    /**
     * Has the same scale-sensitive equality and exact JSON number output as the field above.
     * Nothing in this type derives it from notPaymentAmount or from any other amount, so whoever
     * populates the object must set each total consistently. A null here is left as null rather
     * than zero, so any arithmetic on it needs a null check first.
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 累计开票金额
     */
    @JsonProperty("accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;

    /**
     * 未收款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    /**
     * 业务员
     */
    @JsonProperty("salesPerson")
    private String salesPerson;

    /**
     * 付款方式列表
     */
    private List<RkContractPaymentListVO> paymentMethodList;

    //项目
    private RkContractProjectListVO projectList;


    //合同关联列表
    private List<RkContractProcureRelationInfoVO> contractIdList;

    //合同列表
    private List<RkContractEntity> contractList;

    //发票列表
    private List<RkProcureInvoiceEntity> invoiceList;

    //申请单详情
    private List<RkpurchaseapplydetaillistEntity> purchaseList;

    //申请单列表
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;

    //合同税率List
    private List<RkContractTaxInfoVO> taxList;

    /**
     * 经理类型
     */
    @JsonProperty("managerType")
    private String managerType;
}
