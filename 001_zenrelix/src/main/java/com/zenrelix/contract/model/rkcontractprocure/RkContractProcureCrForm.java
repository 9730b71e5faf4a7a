/*
 * Holds the data submitted for a procurement contract, and is passed wherever a FlowTaskRequest is
 * expected because it extends that workflow task request. Jackson binds incoming JSON into the
 * fields. Fields with @JsonProperty take the JSON key named there, and the remaining fields use
 * the key that Jackson derives from the Lombok accessor, which is the field name. The form groups
 * applicant and department details, supplier and payment terms, invoice settings, audit stamps,
 * management and archive data, and internal-contract data. Nested lists carry the project,
 * payment, attachment, contract, tax and purchase-detail rows. The class holds no logic and
 * imposes no order of calls, so any field the JSON omits stays null.
 */
package com.zenrelix.contract.model.rkcontractprocure;

import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

@Data
public class RkContractProcureCrForm extends FlowTaskRequest {

    private Map<String, List<String>> candidateList;

    /**
     * 采购名称
     */
    @JsonProperty("procureName")
    private String procureName;

    /**
     * 采购编号
     */
    @JsonProperty("procureCode")
    private String procureCode;

    /**
     * The JSON key matches the field name, so the annotation leaves naming unchanged. The field
     * carries the supplier as a separate string next to supplierId, and the class never checks
     * that the two agree.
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
     * 签署公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 采购负责人
     */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * 项目名称
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 项目负责人
     */
    @JsonProperty("projectManager")
    private String projectManager;

    /**
     * 申请时间
     */
    @JsonProperty("applyDate")
    private Date applyDate;

    /**
     * 申请人ID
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
     * 申请部门
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 一级部门
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;

    /**
     * 一级部门名称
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
     * 供应商名称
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
     * 采购总金额
     */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;

    /**
     * 大写金额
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
     * 发票抬头
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * 发票抬头名称
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 是否开票特殊信息
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;

    /**
     * 付款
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
     * 付款方式类型
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    /**
     * 质保金
     */
    @JsonProperty("warranty")
    private Integer warranty;

    /**
     * 交货期
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;

    /**
     * 存档时间
     */
    @JsonProperty("archiveTime")
    private Long archiveTime;


    /**
     * The audit fields from here to enableMark have no Javadoc. The timestamps are Long, not Date
     * like applyDate and serviceStartDate. They therefore travel as plain JSON numbers whatever
     * date settings the ObjectMapper has.
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * Paired with lastModifyUserId. Nothing in this class fills either value, so they hold only
     * what the request body or the calling code sets.
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * The creator fields mirror the last-modify pair. creatorUserId is a String, and creatorTime
     * below is a Long number.
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Uses the same numeric Long form as lastModifyTime. A client that sends a formatted date
     * string here does not produce a Long value.
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * Declared as a String, not a number or a boolean. A JSON number sent for this key therefore
     * arrives as text, and any comparison must use string values.
     */
    @JsonProperty("enableMark")
    private String enableMark;


    /**
     * 采购准备总回款
     */
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;
    /**
     * 商务人员
     */
    @JsonProperty("salesPerson")
    private String salesPerson;
    /**
     * 累计已付款
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;
    /**
     * 未付款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    /**
     * 项目明细
     */
    private RkContractProjectListVO projectList;
    /**
     * 收款计划
     */
    private List<RkContractPaymentVO> paymentList;
    /**
     * 附件
     */
    private List<RkAttachmentCrForm> attachmentList;
    /**
     * 付款计划
     */
    private List<RkContractPaymentVO> paymentMethodList;
    /**
     * 合同
     */
    private List<RkContractVo> contractList;

    /**
     * A plain string array that binds from a JSON array of strings under the key "contractId". It
     * is separate from contractList, which holds full RkContractVo objects. The Lombok getter and
     * setter pass the same array reference in and out, so changing the returned array changes the
     * form's contents.
     */
    private String[] contractId;

    /**
     * 税点信息
     */
    private List<RkContractTaxInfoVO> taxList;

    /**
     * 采购明细
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;


    /**
     * 管理
     */

    @JsonProperty("managerType")
    private String managerType;

    /**
     * 文件分类
     */
    @JsonProperty("fileClassification")
    private String fileClassification;

    /**
     * 文件分类名称
     */
    @JsonProperty("fileClassificationName")
    private String fileClassificationName;


    /**
     * 归档时间
     */
    @JsonProperty("archivedTime")
    private Date archivedTime;

    /**
     * 合同等级
     */
    @JsonProperty("contractLevel")
    private String contractLevel;

    /**
     * 申请人
     */
    @JsonProperty("managerApplyUser")
    private String managerApplyUser;

    /**
     * 销售部门
     */
    @JsonProperty("salesDepartment")
    private String salesDepartment;

    /**
     * 甲方
     */
    @JsonProperty("partyA")
    private String partyA;

    /**
     * 客户是否服务结算经销商
     */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /**
     * 关联主合同编号
     */
    @JsonProperty("internalContractId")
    private String internalContractId;
    /**
     * 对内合同
     */
    @JsonProperty("isInternalContract")
    private String isInternalContract;

    /**
     * 对内合同备注
     */
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;

    /**
     * 公司服务部门负责人
     */
    @JsonProperty("serviceDepartmentManager")
    private String serviceDepartmentManager;

    /**
     * 申请人(服务部门负责人)
     */
    @JsonProperty("interalContractApplyUser")
    private String interalContractApplyUser;
    /**
     * 服务起始日期
     */
    @JsonProperty("serviceStartDate")
    private Date serviceStartDate;
    /**
     * 服务结束日期
     */
    @JsonProperty("serviceEndDate")
    private Date serviceEndDate;
    /**
     * 备注
     */
    @JsonProperty("applyRemarks")
    private String applyRemarks;

    /**
     * 支付账户企业
     */
    @JsonProperty("paymentCompanyId")
    private String paymentCompanyId;


}
