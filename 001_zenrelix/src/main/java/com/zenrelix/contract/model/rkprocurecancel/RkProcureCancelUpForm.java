/*
 * Carries a procurement-cancel form as a workflow task request. It extends FlowTaskRequest, so the
 * inherited workflow fields travel with the form fields declared here. Jackson binds each field to
 * a JSON key, and the generated Lombok accessors are the only behaviour. Scalar fields hold header
 * values: supplier, applicant and department, contract, invoice and payment totals. Money is typed
 * unevenly: procureAmount and the running payment totals are BigDecimal, while contractAmount is a
 * String. The collection fields at the end carry child rows that are bound independently of the
 * header.
 */
package com.zenrelix.contract.model.rkprocurecancel;

import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractprocure.RkContractVo;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxUpForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Lombok generates getters, setters, toString, equals and hashCode only from the fields declared
 * in this class. By default the generated equals and hashCode do not call the superclass, so two
 * forms that differ only in inherited FlowTaskRequest fields compare equal. Every annotated key
 * matches its field name except one: the department-tree list reads and writes the JSON key
 * applyOrganizeIdTree, not applyDepartmentTree.
 */
@Data
public class RkProcureCancelUpForm extends FlowTaskRequest {
    /**
     * Has no JsonProperty annotation, so Jackson uses the accessor-derived name id. Like every
     * wrapper-typed field here, it stays null when the key is absent from the request body.
     */
    private String id;
    /**
     * 流程候选人
     */
    private Map<String, List<String>> candidateList;
    /**
     * 关联采购名称
     */
    @JsonProperty("procureName")
    private String procureName;
    /**
     * 采购编号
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
     * 用章类型名称
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;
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
     * 公司
     */
    @JsonProperty("companyId")
    private String companyId;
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
     * 申请一级部门
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    /**
     * 申请一级部门名称
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**
     * 申请部门组织tree
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    /**
     * 申请部门组织tree名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    /**
     * 供应商ID
     */
    @JsonProperty("supplierId")
    private String supplierId;
    /**
     * 供应商银行账户名称
     */
    @JsonProperty("supplierBank")
    private String supplierBank;
    /**
     * 供应商银行帐号
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;
    /**
     * 采购金额
     */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;
    /**
     * 采购大写金额
     */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;
    /**
     * 发票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;
    /**
     * 发票名称
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    /**
     * 关联发票
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    /**
     * 关联发票名称
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    /**
     * 是否更多发票
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;
    /**
     * 付款json
     */
    @JsonProperty("paymentJson")
    private String paymentJson;
    /**
     * 付款方式说明
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    /**
     * 合同付款方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    /**
     * 采购付款方式类型
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    /**
     * 质保期
     */
    @JsonProperty("warranty")
    private Integer warranty;
    /**
     * 运输日
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;
    /**
     * 采购退货合同编号
     */
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * 客户名称
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 客户地址
     */
    @JsonProperty("customerAddress")
    private String customerAddress;
    /**
     * 客户地址名称
     */
    @JsonProperty("customerAddressName")
    private String customerAddressName;
    /**
     * 客户区域
     */
    @JsonProperty("customerRegion")
    private String customerRegion;
    /**
     * 客户区域名称
     */
    @JsonProperty("customerRegionName")
    private String customerRegionName;
    /**
     * 客户省份
     */
    @JsonProperty("customerProv")
    private String customerProv;
    /**
     * 客户省份名称
     */
    @JsonProperty("customerProvName")
    private String customerProvName;
    /**
     * 客户城市
     */
    @JsonProperty("customerCity")
    private String customerCity;
    /**
     * 客户城市名称
     */
    @JsonProperty("customerCityName")
    private String customerCityName;
    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * 合同金额
     */
    @JsonProperty("contractAmount")
    private String contractAmount;
    /**
     * 业务经理ID
     */
    @JsonProperty("salerId")
    private String salerId;
    /**
     * 业务经理名称
     */
    @JsonProperty("salerName")
    private String salerName;
    /**
     * 合同开始时间
     */
    @JsonProperty("startContractTime")
    private Long startContractTime;
    /**
     * 合同结束时间
     */
    @JsonProperty("endContractTime")
    private Long endContractTime;
    /**
     * 采购退货合同生产类型
     */
    @JsonProperty("contractType")
    private String contractType;
    /**
     * 合同归档日期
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
     * 累计收款金额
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

    /**
     * Holds a single RkContractProjectListVO object, not a collection, despite the field name.
     * Requests are expected to send a JSON object under projectList, not an array.
     */
    private RkContractProjectListVO projectList;
    /**
     * paymentList and paymentMethodList share the element type RkContractPaymentVO but are bound
     * from separate keys. Nothing in this class links them to each other or to the paymentJson
     * string, so each is populated only from its own key.
     */
    private List<RkContractPaymentVO> paymentList;
    /**
     * Contract rows use the RkContractVo view type. Attachments and tax entries below use UpForm
     * types, and purchase items use the entity class RkpurchaseapplydetaillistEntity directly. As
     * a result, the JSON shape of each list follows whatever its element class exposes.
     */
    private List<RkContractVo> contractList;
    /**
     * Like the other list fields, this is null when the key is omitted and empty when an empty
     * array is sent, so readers of any list here must handle both cases.
     */
    private List<RkContractPaymentVO> paymentMethodList;
    //附件列表
    private List<RkAttachmentUpForm> attachmentList;
    //采购清单
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;
    //发票数据
    private List<RkContractTaxUpForm> taxList;
    /**
     * 合同当中关联项目的项目经理类型
     */
    @JsonProperty("managerType")
    private String managerType;
    /**
     * 关联采购申请
     */
    @JsonProperty("procureId")
    private String procureId;
}
