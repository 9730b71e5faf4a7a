/*
 * Carries the data of a purchase contract form inside a workflow request. It extends
 * FlowTaskRequest, so the workflow fields it inherits travel in the same JSON body as the contract
 * fields declared here. Jackson binds each annotated field to the key named in its @JsonProperty,
 * and binds the unannotated fields (candidateList, id, the nested lists and the contractId array)
 * to their own property names. One key differs from its field: the JSON key applyOrganizeIdTree
 * fills applyDepartmentTree, so senders must use that key. Amounts are BigDecimal, which keeps
 * their exact decimal scale. Archive, modification and creation times are Long values, while
 * applyDate alone is a Date.
 */
package com.zenrelix.contract.model.rkprocurebreak;

import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractprocure.RkContractVo;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Lombok generates a getter and setter for every field, plus equals, hashCode and toString, and
 * Jackson reads and writes the fields through those accessors, so a field added here is bound to
 * JSON without further code. candidateList maps each key to a list of strings. paymentList and
 * paymentMethodList share the element type RkContractPaymentVO but are separate lists, so filling
 * one leaves the other untouched. contractId is a plain array beside the contractList objects, and
 * this class does not keep the two in step.
 */
@Data
public class RkProcureBreakCrForm extends FlowTaskRequest {
    /**
     * 候选人
     **/
    private Map<String, List<String>> candidateList;
    private String id;
    /**
     * 采购合同名称
     */
    @JsonProperty("procureName")
    private String procureName;
    /**
     * 采购合同编号
     */
    @JsonProperty("procureCode")
    private String procureCode;
    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;
    /**
     * 印章类型
     */
    @JsonProperty("stampType")
    private String stampType;
    /**
     * This field has no description of its own, but it follows the pairing seen in invoiceType
     * with invoiceTypeName and invoiceTax with invoiceTaxName, where a field is followed by a
     * matching name field. Both are plain strings, so nothing in this class forces stampType and
     * stampTypeName to agree.
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;
    /**
     * 采购合同状态
     */
    @JsonProperty("procureStatus")
    private String procureStatus;
    /**
     * 采购类别
     */
    @JsonProperty("procureType")
    private String procureType;
    /**
     * 签约公司
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 销售人员
     */
    @JsonProperty("salerId")
    private String salerId;
    /**
     * 所属项目
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * 项目经理
     */
    @JsonProperty("projectManager")
    private String projectManager;
    /**
     * 起草时间
     */
    @JsonProperty("applyDate")
    private Date applyDate;
    /**
     * 起草人id
     */
    @JsonProperty("applyId")
    private String applyId;
    /**
     * 起草人
     */
    @JsonProperty("applyName")
    private String applyName;
    /**
     * 起草人部门
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    /**
     * 起草人部门名称
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    /**
     * 起草人部门主管
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    /**
     * 起草人部门主管名称
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**
     * 起草人部门树
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    /**
     * 起草人部门树名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    /**
     * 供应商
     */
    @JsonProperty("supplierId")
    private String supplierId;
    /**
     * 供应商开户银行
     */
    @JsonProperty("supplierBank")
    private String supplierBank;
    /**
     * 供应商账号
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;
    /**
     * 采购合同金额
     */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;
    /**
     * 中文金额
     */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;
    /**
     * 发票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;
    /**
     * 发票类型名称
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    /**
     * 发票税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    /**
     * 发票税率名称
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    /**
     * 税率是否变更
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;
    /**
     * 付款阶段
     */
    @JsonProperty("paymentJson")
    private String paymentJson;
    /**
     * 付款方式说明
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    /**
     * 付款方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    /**
     * 付款方式释义
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    /**
     * 质保期
     */
    @JsonProperty("warranty")
    private Integer warranty;
    /**
     * 交货时间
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
     * 有效标志
     */
    @JsonProperty("enableMark")
    private String enableMark;
    /**
     * 累计收款金额
     */
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;
    /**
     * 销售人员
     */
    @JsonProperty("salesPerson")
    private String salesPerson;
    /**
     * 累计付款金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;
    /**
     * 未付款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;
    /**
     * 销售项目对象
     */
    private RkContractProjectListVO projectList;
    /**
     * 付款方式内容
     */
    private List<RkContractPaymentVO> paymentList;
    /**
     * 附件json对象
     */
    private List<RkAttachmentCrForm> attachmentList;
    /**
     * 付款方式内容
     */
    private List<RkContractPaymentVO> paymentMethodList;
    /**
     * 外购合同集合
     */
    private List<RkContractVo> contractList;
    /**
     * 外购合同ids
     */
    private String[] contractId;
    /**
     * 外购合同税率变更集合
     */
    private List<RkContractTaxInfoVO> taxList;
    /**
     * 采购申请单集合
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;
    /**
     * 变更人角色
     */
    @JsonProperty("managerType")
    private String managerType;
    /**
     * 采购合同id
     */
    @JsonProperty("procureId")
    private String procureId;
}
