/*
 * Carries the data of a procurement contract termination request as a Lombok @Data bean that
 * extends FlowTaskRequest, so it travels together with that workflow request's own fields. Jackson
 * binds each annotated field to the JSON key given in @JsonProperty, and the remaining fields bind
 * under their Java names through the generated getters and setters. Because equals and hashCode
 * are generated with callSuper = false, two forms compare equal on the fields declared here alone,
 * whatever their inherited FlowTaskRequest values. Money is held as BigDecimal so amounts keep
 * exact decimal scale, while times mix java.util.Date for applyDate with Long values for
 * archiveTime, lastModifyTime and creatorTime.
 */
package com.zenrelix.contract.model.rkprocuretermination;

import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractprocure.RkContractVo;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;
import java.util.Map;

/**
* 合同基础信息
*/
@Data
@EqualsAndHashCode(callSuper = false)
public class RkProcureTerminationCrForm extends FlowTaskRequest {

    private Map<String, List<String>> candidateList;

    /**
     * Record identifier, bound under the JSON key id; procureId at the end of the class is a
     * separate field and is set independently.
     */
    private String id;
    /**
     * 合同名称
     */
    @JsonProperty("procureName")
    private String procureName;
    /**
     * 合同编码
     */
    @JsonProperty("procureCode")
    private String procureCode;

    /**
     * Held alongside supplierId, so the name and the identifier are two separate values that
     * nothing in this class keeps in step.
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 印章类型
     */
    @JsonProperty("stampType")
    private String stampType;
    /**
     * 印章类型名称
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;
    /**
     * 合同状态
     */
    @JsonProperty("procureStatus")
    private String procureStatus;
    /**
     * 合同类别
     */
    @JsonProperty("procureType")
    private String procureType;
    /**
     * 签订公司/我方单位
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 经办人
     */
    @JsonProperty("salerId")
    private String salerId;
    /**
     * 关联项目
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * 项目经理
     */
    @JsonProperty("projectManager")
    private String projectManager;
    /**
     * 申请日期
     */
    @JsonProperty("applyDate")
    private java.util.Date applyDate;
    /**
     * 申请人
     */
    @JsonProperty("applyId")
    private String applyId;
    /**
     * 申请人
     */
    @JsonProperty("applyName")
    private String applyName;
    /**
     * 申请部门
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    /**
     * 申请部门名称
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    /**
     * 申请部门1级
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    /**
     * 申请部门1级名称
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**
     * 申请部门树
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    /**
     * 申请部门树名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    /**
     * 供应商
     */
    @JsonProperty("supplierId")
    private String supplierId;
    /**
     * 供应商开户行
     */
    @JsonProperty("supplierBank")
    private String supplierBank;
    /**
     * 供应商开户账号
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;
    /**
     * 采购金额
     */
    @JsonProperty("procureAmount")
    private java.math.BigDecimal procureAmount;
    /**
     * 金额大写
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
     * 发票多税率
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;
    /**
     * 付款节点json
     */
    @JsonProperty("paymentJson")
    private String paymentJson;
    /**
     * 付款说明
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    /**
     * 付款方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    /**
     * 自定义付款方式类型
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    /**
     * 质保期
     */
    @JsonProperty("warranty")
    private Integer warranty;
    /**
     * 交货期
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;
    /**
     * 归档时间
     */
    @JsonProperty("archiveTime")
    private Long archiveTime;
    /**
     * 修改人员
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    /**
     * 创建人员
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
     * 累计收款
     */
    @JsonProperty("totalCollectionAmount")
    private java.math.BigDecimal totalCollectionAmount;
    /**
     * 业务员
     */
    @JsonProperty("salesPerson")
    private String salesPerson;
    /**
     * 累计付款
     */
    @JsonProperty("accumulatePaymentAmount")
    private java.math.BigDecimal accumulatePaymentAmount;
    /**
     * 未付款
     */
    @JsonProperty("notPaymentAmount")
    private java.math.BigDecimal notPaymentAmount;

    /**
     * Despite its name, this holds a single RkContractProjectListVO object rather than a
     * collection.
     */
    private RkContractProjectListVO projectList;

    /**
     * Shares its element type with paymentMethodList, but the two lists are separate fields with
     * separate contents.
     */
    private List<RkContractPaymentVO> paymentList;

    /**
     * Attachments are carried as RkAttachmentCrForm create-forms, so they arrive in the same shape
     * used when attachments are created.
     */
    private List<RkAttachmentCrForm> attachmentList;

    /**
     * Same element type as paymentList, deserialized from its own key paymentMethodList.
     */
    private List<RkContractPaymentVO> paymentMethodList;

    /**
     * Sits beside the contractId array, and the class itself does not require the two to match in
     * length or order.
     */
    private List<RkContractVo> contractList;

    /**
     * A plain String array rather than a List; an absent key leaves it null, not empty.
     */
    private String[] contractId;

    /**
     * Per-rate tax entries, shown beside the single invoiceTax value and the isMoreTax flag above.
     */
    private List<RkContractTaxInfoVO> taxList;

    /**
     * Holds persistence entities directly, so their JSON shape follows that entity class's fields.
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;

    /**
     * Explicitly bound to the JSON key managerType.
     */
    @JsonProperty("managerType")
    private String managerType;


    /**
     * Explicitly bound to the JSON key procureId, kept apart from id.
     */
    @JsonProperty("procureId")
    private String procureId;
}
