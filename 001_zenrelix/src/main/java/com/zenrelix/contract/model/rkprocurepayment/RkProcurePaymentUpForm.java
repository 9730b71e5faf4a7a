package com.zenrelix.contract.model.rkprocurepayment;

import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanCrForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 收款登记
 */
@Data
public class RkProcurePaymentUpForm extends FlowTaskRequest {
    /** 主鍵 **/
    private String id;

    /** 候选人 **/
    private Map<String,List<String>> candidateList;

    /** 收款单编号 **/
    @JsonProperty("paymentCode")
    private String paymentCode;

    /** 本次收款金额 **/
    @JsonProperty("paymentAmount")
    private BigDecimal paymentAmount;

    /** 商务经理 **/
    @JsonProperty("salesPerson")
    private String salesPerson;

    /** 所属公司 **/
    @JsonProperty("companyId")
    private String companyId;

    /** 申请人id **/
    @JsonProperty("payId")
    private String payId;

    /** 申请人 **/
    @JsonProperty("payName")
    private String payName;

    /** 申请时间 **/
    @JsonProperty("payDate")
    private Long payDate;

    /** 申请人部门id **/
    @JsonProperty("payDepartment")
    private String payDepartment;

    /** 申请人部门 **/
    @JsonProperty("payDepartmentName")
    private String payDepartmentName;

    /** 申请人一级部门id **/
    @JsonProperty("payDepartmentOne")
    private String payDepartmentOne;

    /** 申请人一级部门 **/
    @JsonProperty("payDepartmentOneName")
    private String payDepartmentOneName;

    /** 申请人部门树id **/
    @JsonProperty("payDepartmentTree")
    private List<String> payDepartmentTree;

    /** 申请人部门树 **/
    @JsonProperty("payDepartmentTreeName")
    private String payDepartmentTreeName;

    /** 收款说明 **/
    @JsonProperty("paymentIllustrate")
    private String paymentIllustrate;

    /** 本次收款金额（大写） **/
    @JsonProperty("paymentAmountBig")
    private String paymentAmountBig;

    /** 本次收款占比 **/
    @JsonProperty("paymentProportion")
    private BigDecimal paymentProportion;

    /** 剩余收款金额 **/
    @JsonProperty("residuePaymentAmount")
    private BigDecimal residuePaymentAmount;

    /** 累计收款金额 **/
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /** 未收款金额 **/
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    /** 剩余收款合同占比 **/
    @JsonProperty("residuePaymentPro")
    private BigDecimal residuePaymentPro;

    /** 累计收款合同占比 **/
    @JsonProperty("accumulatePaymentPro")
    private BigDecimal accumulatePaymentPro;

    /** 未收款合同占比 **/
    @JsonProperty("notPaymentAmountPro")
    private BigDecimal notPaymentAmountPro;

    /** 已向客户开票金额 **/
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    /** 累计开票金额 **/
    @JsonProperty("accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;

    /** 未向客户开票金额 **/
    @JsonProperty("notInvoiceAmount")
    private BigDecimal notInvoiceAmount;

    /** 已向客户开票合同占比 **/
    @JsonProperty("invoiceAmountPro")
    private BigDecimal invoiceAmountPro;

    /** 累计开票合同占比 **/
    @JsonProperty("accumulateInvoicePro")
    private BigDecimal accumulateInvoicePro;

    /** 未向客户开票合同占比 **/
    @JsonProperty("notInvoicePro")
    private BigDecimal notInvoicePro;

    /** 应核对金额 **/
    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;

    /** 更新用户 **/
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /** 更新时间 **/
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /** 创建用户 **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /** 创建时间 **/
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /** 状态标识（正常/已删除） **/
    @JsonProperty("enableMark")
    private String enableMark;

    /** 项目id **/
    @JsonProperty("procureId")
    private String procureId;

    /** 关联附件 **/
    @JsonProperty("applyUploads")
    private String applyUploads;

    /** 关联计划总金额 **/
    @JsonProperty("totalPlanAmount")
    private BigDecimal totalPlanAmount;

    /** 项目经理 **/
    @JsonProperty("projectManager")
    private String projectManager;

    /** 项目经理 **/
    @JsonProperty("projectManagerName")
    private String projectManagerName;

    /** 合同级别 **/
    @JsonProperty("contractLevel")
    private String contractLevel;

    /** 经营管理岗 **/
    @JsonProperty("managerType")
    private String managerType;

    /** 付款节点 **/
    private List<RkProcurePaymentPlanCrForm> paymentPlanList;

    /** 开票 **/
    private List<RkInvoiceVo> invoiceList;

    /** 经营管理岗 **/
    @JsonProperty("managerApplyUser")
    private String managerApplyUser;

    /** 商务部门 **/
    @JsonProperty("salesDepartment")
    private String salesDepartment;

    /** 甲方单位 **/
    @JsonProperty("partyA")
    private String partyA;

    /** 是否代业主结算 **/
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /** 内部合同id **/
    @JsonProperty("internalContractId")
    private String internalContractId;

    /** 是否有内部合同 **/
    @JsonProperty("isInternalContract")
    private String isInternalContract;

    /** 内部合同备注 **/
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;

    /** 部门经理 **/
    @JsonProperty("serviceDepartmentManager")
    private String serviceDepartmentManager;

    /** 内部合同申请人 **/
    @JsonProperty("interalContractApplyUser")
    private String interalContractApplyUser;

    /** 签约公司 **/
    @JsonProperty(value = "paymentCompanyId")
    private String paymentCompanyId;
}
