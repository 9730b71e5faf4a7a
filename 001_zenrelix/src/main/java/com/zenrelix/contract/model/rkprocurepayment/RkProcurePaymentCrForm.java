/*
 * Carries one payment request against a procurement contract, adding payment, invoice, department
 * and contract fields to the inherited FlowTaskRequest. Lombok @Data generates the accessors,
 * toString, equals and hashCode, and by Lombok's default the last two cover only the fields
 * declared here. Jackson binds most fields by their @JsonProperty name, but payDepartmentTree
 * travels as payOrganizeIdTree, and lastModifyTime also accepts lastModifyTimer on input. Amounts,
 * ratios and totals are held exactly as supplied, and no code here derives or cross-checks them,
 * for example residuePaymentAmount against accumulatePaymentAmount. invoiceList and
 * paymentPlanList bind element by element to their nested form types.
 */
package com.zenrelix.contract.model.rkprocurepayment;

import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanCrForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 付款申请
 */
@Data
public class RkProcurePaymentCrForm extends FlowTaskRequest {
    private Map<String, List<String>> candidateList;

    /**
     * 付款申请编号
     */
    @JsonProperty("paymentCode")
    private String paymentCode;

    /**
     * 付款申请金额
     */
    @JsonProperty("paymentAmount")
    private BigDecimal paymentAmount;

    /**
     * 销售负责人
     */
    @JsonProperty("salesPerson")
    private String salesPerson;

    /**
     * 归属公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 申请人员
     */
    @JsonProperty("payId")
    private String payId;

    /**
     * 申请人员名称
     */
    @JsonProperty("payName")
    private String payName;

    /**
     * 申请时间
     */
    @JsonProperty("payDate")
    private Long payDate;

    /**
     * 申请人部门(子)
     */

    @JsonProperty("payDepartment")
    private String payDepartment;

    /**
     * 申请人部门名称(部门)
     */

    @JsonProperty("payDepartmentName")
    private String payDepartmentName;

    /**
     * 申请人部门(父)
     */

    @JsonProperty("payDepartmentOne")
    private String payDepartmentOne;

    /**
     * 申请人部门名称(父默认部门)
     */

    @JsonProperty("payDepartmentOneName")
    private String payDepartmentOneName;

    /**
     * 申请人部门树形
     */

    @JsonProperty("payOrganizeIdTree")
    private List<String> payDepartmentTree;

    /**
     * 申请人部门树形名称
     */

    @JsonProperty("payDepartmentTreeName")
    private String payDepartmentTreeName;

    /**
     * 付款说明
     */
    @JsonProperty("paymentIllustrate")
    private String paymentIllustrate;

    /**
     * 付款申请金额大写
     */
    @JsonProperty("paymentAmountBig")
    private String paymentAmountBig;

    /**
     * 付款比例
     */
    @JsonProperty("paymentProportion")
    private BigDecimal paymentProportion;

    /**
     * 可申请剩余金额
     */
    @JsonProperty("residuePaymentAmount")
    private BigDecimal residuePaymentAmount;
    /**
     * 累计已申请金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;
    /**
     * 未申请金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;
    /**
     * 可申请剩余比例
     */
    @JsonProperty("residuePaymentPro")
    private BigDecimal residuePaymentPro;
    /**
     * 累计已申请比例
     */
    @JsonProperty("accumulatePaymentPro")
    private BigDecimal accumulatePaymentPro;
    /**
     * 未申请比例
     */
    @JsonProperty("notPaymentAmountPro")
    private BigDecimal notPaymentAmountPro;

    /**
     * 本次可提供发票金额
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    /**
     * 累计已提供发票金额
     */
    @JsonProperty("accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;

    /**
     * 未提供发票金额
     */
    @JsonProperty("notInvoiceAmount")
    private BigDecimal notInvoiceAmount;

    /**
     * 本次可提供发票比例
     */
    @JsonProperty("invoiceAmountPro")
    private BigDecimal invoiceAmountPro;

    /**
     * 累计已提供发票比例
     */
    @JsonProperty("accumulateInvoicePro")
    private BigDecimal accumulateInvoicePro;

    /**
     * 未提供发票比例
     */
    @JsonProperty("notInvoicePro")
    private BigDecimal notInvoicePro;

    /**
     * 验证金额
     */
    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;

    /**
     * 累计发票总金额
     */
    @JsonProperty("totalInvoiceAmount")
    private BigDecimal totalInvoiceAmount;

    /**
     * 最后修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    @JsonAlias("lastModifyTimer")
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
     * 有效标志
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 所属采购合同id
     */
    @JsonProperty("procureId")
    private String procureId;

    /**
     * 付款计划总额
     */
    @JsonProperty("totalPlanAmount")
    private BigDecimal totalPlanAmount;

    /**
     * 项目经理
     */
    @JsonProperty("projectManager")
    private String projectManager;
    /**
     * 项目经理名称
     */
    @JsonProperty("projectManagerName")
    private String projectManagerName;

    /**
     * 合同级别
     */
    @JsonProperty("contractLevel")
    private String contractLevel;

    /**
     * 管理员类型
     */
    @JsonProperty("managerType")
    private String managerType;

    /**
     * 付款申请必传附件
     */
    @JsonProperty("applyUploads")
    private String applyUploads;

    /**
     * 发票信息
     */
    private List<RkInvoiceVo> invoiceList;

    /**
     * 付款计划
     */
    private List<RkProcurePaymentPlanCrForm> paymentPlanList;

    /**
     * 项目经理申请记录
     */
    @JsonProperty("managerApplyUser")
    private String managerApplyUser;
    /**
     * 销售部门
     */
    @JsonProperty("salesDepartment")
    private String salesDepartment;
    /**
     * 甲方公司
     */
    @JsonProperty("partyA")
    private String partyA;

    /**
     * 是否是信托结算
     */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;
    /**
     * 内部合同选择
     */
    @JsonProperty("internalContractId")
    private String internalContractId;
    /**
     * 是否是内部合同
     */
    @JsonProperty("isInternalContract")
    private String isInternalContract;
    /**
     * 内部合同备注
     */
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;
    /**
     * 内部合同记录
     */
    @JsonProperty("serviceDepartmentManager")
    private String serviceDepartmentManager;

    /**
     * 内部合同申请人
     */
    @JsonProperty("interalContractApplyUser")
    private String interalContractApplyUser;
    /**
     * 付款所属公司
     */
    @JsonProperty("paymentCompanyId")
    private String paymentCompanyId;
}
