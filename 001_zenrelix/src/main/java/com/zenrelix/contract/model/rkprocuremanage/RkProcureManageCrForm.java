/*
 * Carries one procurement record as a data holder that Jackson maps to and from JSON. Every field
 * is reached through accessors that Lombok generates, and no method checks or links any values.
 * Scalar fields hold the purchase header: applicant and department, supplier and bank details,
 * amounts, invoice and payment settings, and audit times. List fields hold nested projects,
 * payment records, attachments, contracts, tax lines and purchase-apply rows. Several codes come
 * with a separate name field, and the class does nothing to keep the two in step.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkProcureManageCrForm {
    /**
     * id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 采购名称
     */
    @JsonProperty("procureName")
    private String procureName;

    /**
     * 采购编码
     */
    @JsonProperty("procureCode")
    private String procureCode;

    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 需盖章类型
     */
    @JsonProperty("stampType")
    private String stampType;

    /**
     * The display text for stampType, set independently of it. A caller that changes stampType
     * must also update this field, or the two will disagree when the object is serialized.
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;

    /**
     * 项目
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 项目经理
     */
    @JsonProperty("projectManager")
    private String projectManager;

    /**
     * 采购状态
     */
    @JsonProperty("procureStatus")
    private String procureStatus;

    /**
     * 采购类型
     */
    @JsonProperty("procureType")
    private String procureType;

    /**
     * 公司名称
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 销售方id
     */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * 申请日期
     */
    @JsonProperty("applyDate")
    private Long applyDate;

    /**
     * 申请人员id
     */
    @JsonProperty("applyId")
    private String applyId;

    /**
     * 申请人员名称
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
     * 申请部门一级
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;

    /**
     * 申请部门一级名称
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
     * 供应商银行
     */
    @JsonProperty("supplierBank")
    private String supplierBank;

    /**
     * 供应商账号
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;

    /**
     * 合同金额(元)
     */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;

    /**
     * 合同金额大写
     */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;

    /**
     * 发票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * The readable label that goes with invoiceType. Both fields are plain strings, and nothing
     * here derives one from the other or checks that they match.
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    /**
     * 增值税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * The label that goes with invoiceTax. The rate itself is held as a String, not a number, so
     * any calculation has to parse it first, and that parsing happens outside this class.
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 多免税点
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;

    /**
     * json:付款方式
     */
    @JsonProperty("paymentJson")
    private String paymentJson;

    /**
     * 支付说明
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * 支付方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;

    /**
     * 支付类型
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
     * 累计回款金额
     */
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;

    /**
     * 销售人员
     */
    @JsonProperty("salesPerson")
    private String salesPerson;

    /**
     * 累计支付金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 未支付金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    // 项目列表
    private RkContractProjectListVO projectList;

    // 付款记录
    private List<RkContractPaymentVO> paymentList;

    // 附件信息
    private List<RkAttachmentCrForm> attachmentList;

    // 检查附件信息
    private List<RkAttachmentCrForm> checkAttachmentList;

    // 收款方式
    private List<RkContractPaymentVO> paymentMethodList;

    // 合同列表
    private List<RkContractVO> contractList;

    // 合同id
    private String[] contractId;

    private List<RkContractTaxInfoVO> taxList;

    // 采购申请单列表
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;

    // 合同类型-管理类型
    @JsonProperty("managerType")
    private String managerType;

    // 是否检查
    @JsonProperty("isCheck")
    private Integer isCheck = 0;
    /**
     * Goes with isCheck, which is set to 0 when the object is constructed. If a JSON body omits
     * isCheck, the field stays 0. If the body sends an explicit null, the setter overwrites it
     * with null, so readers should not assume it is always non-null.
     */
    @JsonProperty("checkId")
    private String checkId;
    /**
     * Held as a Long like the other *Time audit fields, whereas archivedTime and the service dates
     * use Date. Converting between the two kinds is left to the code that fills this object.
     */
    @JsonProperty("checkTime")
    private Long checkTime;
    /**
     * Free-text note that goes with checkId and checkTime. Nothing here requires it, or them, to
     * be filled when isCheck is set.
     */
    @JsonProperty("checkRemark")
    private String checkRemark;
    // 文件分类
    @JsonProperty("fileClassification")
    private String fileClassification;
    // 文件分类名称
    @JsonProperty("fileClassificationName")
    private String fileClassificationName;
    // 归档时间
    @JsonProperty("archivedTime")
    private Date archivedTime;
    // 合同级别
    @JsonProperty("contractLevel")
    private String contractLevel;
    // 甲方单位
    @JsonProperty("partyA")
    private String partyA;
    // 是否信托结算
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;
    // 内部合同id
    @JsonProperty("internalContractId")
    private String internalContractId;
    // 服务开始日期
    @JsonProperty("serviceStartDate")
    private Date serviceStartDate;
    // 服务结束日期
    @JsonProperty("serviceEndDate")
    private Date serviceEndDate;

    /**
     * 申请人备注
     */
    @JsonProperty("applyRemarks")
    private String applyRemarks;

    /**
     * 付款公司id
     */
    @JsonProperty("paymentCompanyId")
    private String paymentCompanyId;
}
