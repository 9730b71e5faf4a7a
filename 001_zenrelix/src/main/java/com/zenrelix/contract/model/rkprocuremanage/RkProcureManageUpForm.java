/*
 * Holds the fields of a procurement contract form as they travel to and from JSON. Lombok
 * generates the accessors, and Jackson maps each JSON key to a field through @JsonProperty. Most
 * keys equal the field name; the exception is applyOrganizeIdTree, which fills
 * applyDepartmentTree. Time values come in two shapes, Long numbers and java.util.Date objects, so
 * archiveTime and archivedTime are separate fields that nothing here keeps in step. Nested lists
 * carry payments, related contracts, attachments, purchase apply detail rows and tax rows
 * alongside the scalar fields.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxUpForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkProcureManageUpForm {

    private String id;
    /**
     * 采购合同名称
     */
    @JsonProperty("procureName")
    private String procureName;

    /**
     * 采购合同编码
     */
    @JsonProperty("procureCode")
    private String procureCode;

    /**
     * 供应商
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 印花税类型
     */
    @JsonProperty("stampType")
    private String stampType;

    /**
     * 印花税类型
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;

    /**
     * 项目
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 项目负责人
     */
    @JsonProperty("projectManager")
    private String projectManager;

    /**
     * 合同状态
     */
    @JsonProperty("procureStatus")
    private String procureStatus;

    /**
     * 采购类型
     */
    @JsonProperty("procureType")
    private String procureType;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 采购申请日期
     */
    @JsonProperty("applyDate")
    private Long applyDate;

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
     * 申请部门
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 申请部门一级id
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    /**
     * 申请部门一级名称
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;

    /**
     * 申请部门递归
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;

    /**
     * 申请部门递归
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;

    /**
     * 供应商id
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
     * 采购合同总金额
     */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;
    /**
     * 采购合同总金额（大写）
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
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    /**
     * 发票税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * This field follows the same pattern as stampType/stampTypeName and
     * invoiceType/invoiceTypeName: the value and its name are carried as two independent strings.
     * Nothing in this class derives one from the other or checks that they agree, so a caller that
     * sets one must set the other itself.
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 是否分期的税率
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;

    /**
     * 分期的json
     */
    @JsonProperty("paymentJson")
    private String paymentJson;

    /**
     * 付款条件说明
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * 是否分期付款
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;

    /**
     * 付款方式
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    /**
     * 保修期
     */
    @JsonProperty("warranty")
    private Integer warranty;

    /**
     * 交货时间
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;

    /**
     * 关联销售合同
     */
    @JsonProperty("contractName")
    private String contractName;

    /**
     * 销售合同总金额
     */
    @JsonProperty("contractAmount")
    private String contractAmount;

    /**
     * 维保人员
     */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * 维保人员
     */
    @JsonProperty("salerName")
    private String salerName;

    /**
     * 合同开始日期
     */
    @JsonProperty("startContractTime")
    private Long startContractTime;

    /**
     * 合同结束日期
     */
    @JsonProperty("endContractTime")
    private Long endContractTime;

    /**
     * 合同类型
     */
    @JsonProperty("contractType")
    private String contractType;

    /**
     * 归档日期
     */
    @JsonProperty("archiveTime")
    private Long archiveTime;

    /**
     * 最后修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 创建人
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
     * 累计开票金额
     */
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;

    /**
     * 业务员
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

    private RkContractProjectListVO projectList;

    /**
     * paymentList and paymentMethodList share the element type RkContractPaymentVO but are bound
     * to separate JSON keys. Nothing in this class copies or merges data between them.
     */
    private List<RkContractPaymentVO> paymentList;

    /**
     * RkContractVO resolves from this class's own package, which is why it has no import.
     */
    private List<RkContractVO> contractList;

    /**
     * Holds the same element type as paymentList under its own key. It sits next to paymentMethod
     * and paymentMethodType, but no code here links the list to those strings.
     */
    private List<RkContractPaymentVO> paymentMethodList;

    /**
     * Attachment elements use the upload-form type rather than a view type, so each element binds
     * the same way this form does.
     */
    private List<RkAttachmentUpForm> attachmentList;

    /**
     * The elements are persistence entity objects, so incoming JSON binds straight onto entity
     * fields with no intermediate form type.
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;

    /**
     * Tax rows bind as RkContractTaxUpForm. This class does not relate their contents to isMoreTax
     * or invoiceTax; any such rule has to be kept by the code that reads the form.
     */
    private List<RkContractTaxUpForm> taxList;

    /** 合同负责人类型 **/
    @JsonProperty("managerType")
    private String managerType;
    /**
     * 是否签收
     */
    @JsonProperty("isCheck")
    private Integer isCheck;

    /**
     * 签收人id
     */
    @JsonProperty("checkId")
    private String checkId;

    /**
     * 签收日期
     */
    @JsonProperty("checkTime")
    private Long checkTime;

    /**
     * 签收备注
     */
    @JsonProperty("checkRemark")
    private String checkRemark;

    /** 文件分类 */
    @JsonProperty("fileClassification")
    private String fileClassification;

    /** 文件分类名称 */
    @JsonProperty("fileClassificationName")
    private String fileClassificationName;

    /** 归档日期 */
    @JsonProperty("archivedTime")
    private Date archivedTime;

    /** 合同等级 */
    @JsonProperty("contractLevel")
    private String contractLevel;

    /** 甲方 */
    @JsonProperty("partyA")
    private String partyA;

    /** 是否信托结算 */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /** 内部合同 */
    @JsonProperty("internalContractId")
    private String internalContractId;

    /** 服务开始时间 */
    @JsonProperty("serviceStartDate")
    private Date serviceStartDate;

    /** 服务结束时间 */
    @JsonProperty("serviceEndDate")
    private Date serviceEndDate;

    /** 申请备注 */
    @JsonProperty("applyRemarks")
    private String applyRemarks;

    /** 付款公司id */
    @JsonProperty("paymentCompanyId")
    private String paymentCompanyId;

}
