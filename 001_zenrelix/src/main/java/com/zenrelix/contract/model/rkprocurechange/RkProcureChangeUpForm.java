/*
 * Carries a request to change a procurement contract through a workflow, as one flat Jackson-bound
 * form with no logic of its own. Many terms come in pairs: the current value (procureName,
 * supplierBank, invoiceTax, warranty and so on) and a c-prefixed requested value (cProcureName,
 * cSupplierBank, cInvoiceTax, cWarranty). This lets a reviewer compare the two side by side. It
 * extends FlowTaskRequest, so the workflow fields declared there are bound from the same JSON
 * body. Lombok generates all accessors, and most fields pin their JSON key with @JsonProperty. Two
 * list fields bind to keys that differ from their Java names: changeDepartmentTree reads
 * "changeOrganizeIdTree" and applyDepartmentTree reads "applyOrganizeIdTree".
 */
package com.zenrelix.contract.model.rkprocurechange;

import com.baomidou.mybatisplus.annotation.TableField;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

@Data
public class RkProcureChangeUpForm extends FlowTaskRequest {

    private String id;

    /**
     * Despite its name this is a map, not a list: Jackson fills it from a JSON object whose values
     * are arrays of strings, for example {"k":["a","b"]}. When a key is absent, get returns null
     * rather than an empty list, so callers must handle null.
     */
    private Map<String, List<String>> candidateList;
    /**
     * 变更类型
     */
    @JsonProperty("changeCode")
    private String changeCode;
    /**
     * 变更事由
     */
    @JsonProperty("changeReason")
    private String changeReason;
    /**
     * 变更内容
     */
    @JsonProperty("changeContent")
    private String changeContent;
    /**
     * 变更人用户主id
     */
    @JsonProperty("changeId")
    private String changeId;
    /**
     * 变更提交时间
     */
    @JsonProperty("changeDate")
    private Long changeDate;
    /**
     * 上游合同编码
     */
    @JsonProperty("procureCode")
    private String procureCode;
    /**
     * 上游合同名称
     */
    @JsonProperty("procureName")
    private String procureName;

    /**
     * 变更申请合同名称
     */
    @JsonProperty("cProcureName")
    private String cProcureName;
    /**
     * 供应商
     */
    @JsonProperty("supplierId")
    private String supplierId;
    /**
     * 供应商
     */
    @JsonProperty("supplierName")
    private String supplierName;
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
     * 是否变更
     */
    @JsonProperty("isChange")
    private String isChange;

    /**
     * 印章类型
     */
    @JsonProperty("cStampType")
    private String cStampType;

    /**
     * 公司主体
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 销售
     */
    @JsonProperty("salesPerson")
    private String salesPerson;


    /**
     * 变更人部门Id
     */
    @JsonProperty("changeDepartment")
    private String changeDepartment;
    /**
     * 变更人部门名称
     */
    @JsonProperty("changeDepartmentName")
    private String changeDepartmentName;
    /**
     * 变更人一级部门ID
     */
    @JsonProperty("changeDepartmentOne")
    private String changeDepartmentOne;
    /**
     * 变更人一级部门名称
     */
    @JsonProperty("changeDepartmentOneName")
    private String changeDepartmentOneName;
    /**
     * 变更人机构树id
     */
    @JsonProperty("changeOrganizeIdTree")
    private List<String> changeDepartmentTree;
    /**
     * 变更人机构树名称
     */
    @JsonProperty("changeDepartmentTreeName")
    private String changeDepartmentTreeName;

    /**
     * 申请时间
     */
    @JsonProperty("applyDate")
    private Long applyDate;
    /**
     * 订单申请人
     */
    @JsonProperty("applyId")
    private String applyId;
    /**
     * 订单申请人
     */
    @JsonProperty("applyName")
    private String applyName;
    /**
     * 订单申请人部门Id
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    /**
     * 订单申请人部门名称
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    /**
     * 订单申请人一级部门ID
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    /**
     * 订单申请人一级部门名称
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**
     * 订单申请人机构树id
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    /**
     * 订单申请人机构树名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;

    /**
     * 变更申请供应商id
     */
    @JsonProperty("cSupplierId")
    private String cSupplierId;
    /**
     * 变更申请供应商
     */
    @JsonProperty("cSupplierName")
    private String cSupplierName;
    /**
     * 变更供应商开户银行
     */
    @JsonProperty("cSupplierBank")
    private String cSupplierBank;
    /**
     * 变更申请供应商账号
     */
    @JsonProperty("cSupplierAccount")
    private String cSupplierAccount;

    /**
     * 合同金额
     */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;
    /**
     * 合同金额大写
     */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;
    /**
     * 变更申请合同金额
     */
    @JsonProperty("cProcureAmount")
    private BigDecimal cProcureAmount;
    /**
     * 变更申请合同金额大写
     */
    @JsonProperty("cProcureAmountBig")
    private String cProcureAmountBig;

    /**
     * 普票/专票
     */
    @JsonProperty("invoiceType")
    private String invoiceType;
    /**
     * 普票/专票
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    /**
     * 变更申请普票/专票
     */
    @JsonProperty("cInvoiceType")
    private String cInvoiceType;
    /**
     * 变更申请普票/专票
     */
    @JsonProperty("cInvoiceTypeName")
    private String cInvoiceTypeName;
    /**
     * 税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    /**
     * 税率
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    /**
     * 变更申请税率
     */
    @JsonProperty("cInvoiceTax")
    private String cInvoiceTax;
    /**
     * 变更申请税率
     */
    @JsonProperty("cInvoiceTaxName")
    private String cInvoiceTaxName;

    /**
     * 付款方式json
     */
    @JsonProperty("paymentJson")
    private String paymentJson;
    /**
     * 付款描述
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
     * 变更申请合同json
     */
    @JsonProperty("cPaymentJson")
    private String cPaymentJson;
    /**
     * 变更申请合同描述
     */
    @JsonProperty("cPaymentDescription")
    private String cPaymentDescription;
    /**
     * 变更申请合同方式
     */
    @JsonProperty("cPaymentMethod")
    private String cPaymentMethod;
    /**
     * 变更申请合同方式类型
     */
    @JsonProperty("cPaymentMethodType")
    private String cPaymentMethodType;

    /**
     * 质保期
     */
    @JsonProperty("warranty")
    private Integer warranty;
    /**
     * 变更申请质保期
     */
    @JsonProperty("cWarranty")
    private Integer cWarranty;

    /**
     * 交货时间
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;
    /**
     * 变更交货时间
     */
    @JsonProperty("cDeliveryTime")
    private Integer cDeliveryTime;

    /**
     * 印章类型
     */
    @JsonProperty("stampType")
    private String stampType;
    /**
     * 印章类型
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;

    /**
     * 变更申请印章类型
     */
    @JsonProperty("cStampTypeName")
    private String cStampTypeName;

    /**
     * 归档时间
     */
    @JsonProperty("archiveTime")
    private Date archiveTime;

    /**
     * 未付款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;
    /**
     * 累计付款
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /**
     * Typed as Object, so Jackson does not bind it to any form class. A JSON object arrives as a
     * Map, an array as a List, and scalars as String, Number or Boolean. Code that reads this
     * field must check the runtime type before casting.
     */
    @JsonProperty("editNewForm")
    private Object editNewForm;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    /**
     * 创建者id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 有效标志
     */
    @JsonProperty("enableMark")
    private String enableMark;
    /**
     * 重要等级
     */
    @JsonProperty("contractLevel")
    private String contractLevel;
    private String procureId;

    /**
     * A typed list of payment entries held next to the string fields paymentJson and cPaymentJson,
     * which carry payment data as raw text. This class does not parse those strings or compare
     * them with this list, so a caller that changes one representation must update the other
     * itself.
     */
    private List<RkContractPaymentVO> paymentMethodList;

    //用于前端展示用
    private List<RkAttachmentUpForm> attachmentList;
    /**
     * 经理类型
     */
    @JsonProperty("managerType")
    private String managerType;
    /**
     * 初始项目经理申请人
     */
    @JsonProperty("managerApplyUser")
    private String managerApplyUser;

    /**
     * 项目经理
     */
    @JsonProperty("projectManager")
    private String projectManager;

    /**
     * 事业部
     */
    @JsonProperty("salesDepartment")
    private String salesDepartment;

    /**
     * 甲方
     */
    @JsonProperty("partyA")
    private String partyA;

    /**
     * 是否信托结算
     */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /**
     * 内部合同id
     */
    @JsonProperty("internalContractId")
    private String internalContractId;

    /**
     * 是否内部合同
     */
    @JsonProperty("isInternalContract")
    private String isInternalContract;

    /**
     * 内部合同备注
     */
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;

    /**
     * 修改服务部经理
     */
    @TableField("serviceDepartmentManager")
    private String serviceDepartmentManager;
    /**
     * 修改内部合同申请人
     */
    @TableField("interalContractApplyUser")
    private String interalContractApplyUser;

}
