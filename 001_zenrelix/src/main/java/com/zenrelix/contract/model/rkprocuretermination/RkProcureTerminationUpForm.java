/*
 * Holds the data submitted to create or update a procurement termination and pass it through a
 * workflow, with the workflow request fields coming from FlowTaskRequest. Lombok @Data generates
 * the accessors, equals, hashCode and toString, and Jackson binds each JSON key to a field through
 * its @JsonProperty name. Every @JsonProperty name matches its field name except
 * applyDepartmentTree. Scalar header fields come first, followed by nested lists that carry the
 * related child records in the same request. No field has a default value, so any key missing from
 * the JSON stays null.
 */
package com.zenrelix.contract.model.rkprocuretermination;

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

@Data
public class RkProcureTerminationUpForm extends FlowTaskRequest {
    private String id;
    /**
     * Binds from a JSON object whose values are arrays of strings. A key sent with an empty array
     * keeps an empty list rather than null.
     */
    private Map<String, List<String>> candidateList;



    /**
	 * 采购名称
	 */
	@JsonProperty("procureName")
	private String  procureName;
	/**
	 * 采购编号
	 */
	@JsonProperty("procureCode")
	private String  procureCode;
	/**
	 * 供应商详情选择
	 */
	@JsonProperty("supplierName")
	private String  supplierName;
	/**
	 * 签合同主体
	 */
	@JsonProperty("stampType")
	private String  stampType;
	/**
	 * 项目信息选择情况
	 */
	@JsonProperty("projectId")
	private String  projectId;
	/**
	 *项目经理
	 */
	@JsonProperty("projectManager")
	private String  projectManager;
	/**
	 *签合同主体
	 */
	@JsonProperty("stampTypeName")
	private String  stampTypeName;
	/**
	 * 采购合同状态
	 */
	@JsonProperty("procureStatus")
	private String  procureStatus;
	/**
	 *采购类型
	 */
	@JsonProperty("procureType")
	private String  procureType;
	/**
	 * 申请单位Id
	 */
	@JsonProperty("companyId")
	private String  companyId;
	/**
	 * 申请时间
	 */
	@JsonProperty("applyDate")
	private Long  applyDate;
	/**
	 * 申请人员
	 */
	@JsonProperty("applyId")
	private String  applyId;
	/**
	 *申请人名称
	 */
	@JsonProperty("applyName")
	private String  applyName;
	/**
	 *申请部门
	 */
	@JsonProperty("applyDepartment")
	private String  applyDepartment;
	/**
	 * 申请人部门
	 */
	@JsonProperty("applyDepartmentName")
	private String  applyDepartmentName;
	/**
	 * 一级部门
	 */
	@JsonProperty("applyDepartmentOne")
	private String  applyDepartmentOne;
	/**
	 * 一级部门
	 */
	@JsonProperty("applyDepartmentOneName")
	private String  applyDepartmentOneName;
	/**
	 * 组织部门id
	 */
	@JsonProperty("applyOrganizeIdTree")
	private List<String> applyDepartmentTree;
	/**
	 * 部门树名
	 */
	@JsonProperty("applyDepartmentTreeName")
	private String  applyDepartmentTreeName;
	/**
	 *供应商ID
	 */
	@JsonProperty("supplierId")
	private String  supplierId;
	/**
	 *供应商开户行
	 */
	@JsonProperty("supplierBank")
	private String  supplierBank;
	/**
	 * 供应商银行账号
	 */
	@JsonProperty("supplierAccount")
	private String  supplierAccount;
	/**
	 * 采购金额
	 */
	@JsonProperty("procureAmount")
	private BigDecimal procureAmount;
	/**
	 * 采购金额大写
	 */
	@JsonProperty("procureAmountBig")
	private String procureAmountBig;
	/**
	 * 发票类型
	 */
	@JsonProperty("invoiceType")
	private String  invoiceType;
	/**
	 * 发票类型名称
	 */
	@JsonProperty("invoiceTypeName")
	private String invoiceTypeName;
	/**
	 * 发票税率
	 */
	@JsonProperty("invoiceTax")
	private String  invoiceTax;
	/**
	 * 发票税率
	 */
	@JsonProperty("invoiceTaxName")
	private String  invoiceTaxName;
	/**
	 * This is a boxed Integer, so an absent key stays null and is distinct from an explicit 0.
	 */
	@JsonProperty("isMoreTax")
    private Integer isMoreTax;
	/**
	 * 付款节点
	 */
	@JsonProperty("paymentJson")
	private String paymentJson;
	/**
	 * 付款说明
	 */
	@JsonProperty("paymentDescription")
	private String  paymentDescription;
	/**
	 * 支付方式
	 */
	@JsonProperty("paymentMethod")
	private String  paymentMethod;
	/**
	 * 支付方式类型
	 */
	@JsonProperty("paymentMethodType")
	private String  paymentMethodType;
	/**
	 * 质保期
	 */
	@JsonProperty("warranty")
	private Integer  warranty;
	/**
	 * 交货期
	 */
	@JsonProperty("deliveryTime")
	private Integer  deliveryTime;
	/**
	 * 合同编号
	 */
	@JsonProperty("contractCode")
	private String contractCode;
	/**
	 * 客户ID
	 */
	@JsonProperty("customerId")
	private String  customerId;
	/**
	 * 客户地址
	 */
	@JsonProperty("customerAddress")
	private String  customerAddress;
	/**
	 * Each customer location field comes as a code plus a matching Name field for display text.
	 * Both are stored exactly as sent, and nothing in this class keeps the pair consistent.
	 */
	@JsonProperty("customerAddressName")
	private String customerAddressName;
	@JsonProperty("customerRegion")
	private String customerRegion;
	@JsonProperty("customerRegionName")
	private String customerRegionName;
	@JsonProperty("customerProv")
	private String customerProv;
	@JsonProperty("customerProvName")
	private String customerProvName;
	@JsonProperty("customerCity")
	private String customerCity;
	@JsonProperty("customerCityName")
	private String customerCityName;
	/**
	 * 合同名称
	 */
	@JsonProperty("contractName")
	private String  contractName;
	/**
	 * The contract amount is kept as text, unlike procureAmount and the other BigDecimal amounts,
	 * so no numeric parsing or scale applies to it on binding.
	 */
	@JsonProperty("contractAmount")
	private String contractAmount;
	/**
	 * 销售负责人
	 */
	@JsonProperty("salerId")
	private String  salerId;
	/**
	 * This is sent alongside salerId and is not checked against it.
	 */
	@JsonProperty("salerName")
	private String salerName;
	/**
	 * 合同开始时间
	 */
	@JsonProperty("startContractTime")
	private Long  startContractTime;
	/**
	 * 合同结束的时间
	 */
	@JsonProperty("endContractTime")
	private Long  endContractTime;
	/**
	 * 合同类别
	 */
	@JsonProperty("contractType")
	private String  contractType;
	/**
	 * 合同归档时间
	 */
	@JsonProperty("archiveTime")
	private Long  archiveTime;
	/**
	 * 修改者
	 */
	@JsonProperty("lastModifyUserId")
	private String  lastModifyUserId;
	/**
	 * 修改时间
	 */
	@JsonProperty("lastModifyTime")
	private Long  lastModifyTime;
	/**
	 * 创建人
	 */
	@JsonProperty("creatorUserId")
	private String  creatorUserId;
	/**
	 *  创建时间
	 */
	@JsonProperty("creatorTime")
	private Long  creatorTime;
	/**
	 *  有效标志
	 */
	@JsonProperty("enableMark")
	private String  enableMark;
	/**
	 * 累计回款金额
	 */
	@JsonProperty("totalCollectionAmount")
	private BigDecimal totalCollectionAmount;
	/**
	 * This is bound separately from salerId and salerName, and nothing in this class links the
	 * three.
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
	 * Despite the List suffix, this holds a single RkContractProjectListVO, so it binds from a
	 * JSON object rather than an array.
	 */
	private RkContractProjectListVO projectList;
	/**
	 * This field and paymentMethodList share an element type but bind from separate keys. Both are
	 * also independent of the paymentJson text field.
	 */
	private List<RkContractPaymentVO> paymentList;
	/**
	 * 合同信息
	 */
	private List<RkContractVo> contractList;
	/**
	 * Filled only from the paymentMethodList key, and never derived from paymentMethod or
	 * paymentMethodType.
	 */
	private List<RkContractPaymentVO> paymentMethodList;


	/**
	 * Attachments arrive as upload forms, so their shape follows RkAttachmentUpForm rather than
	 * any stored attachment type.
	 */
	private List<RkAttachmentUpForm> attachmentList;
    /**
     * This holds persistence entity objects directly, so the incoming JSON keys bind straight onto
     * RkpurchaseapplydetaillistEntity properties.
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;
	/**
	 * Per-row tax entries sent with the request. They are kept apart from the single invoiceTax
	 * value and the isMoreTax flag.
	 */
	private List<RkContractTaxUpForm> taxList;
	/**
	 * 采购管理人
	 */
	@JsonProperty("managerType")
	private String  managerType;
	/**
	 * This has its own JSON key and is separate from id, so a request can carry both identifiers.
	 */
	@JsonProperty("procureId")
	private String  procureId;

}
