/*
 * Carries one procurement-ledger change record from the service layer to the client as JSON, with
 * getters, setters, equals, hashCode and toString generated by Lombok's @Data. Most values come in
 * pairs: a plain field holds the value before the change and a field with a leading "c" holds the
 * value after it, as with procureAmount and cProcureAmount. Code fields such as invoiceType sit
 * beside a matching *Name field that holds the display text. Dates of the change, application and
 * archiving are Long values, while the audit times are Date objects. The related ledger, payment,
 * contract, purchase-apply and project data are nested objects that need no separate requests.
 */
package com.zenrelix.contract.model.rkprocurechange;

import com.baomidou.mybatisplus.annotation.TableField;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 采购台账变更
 *
 */
@Data
public class RkProcureChangeInfoVO {

    /**
     * id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 变更单编号
     */
    @JsonProperty("changeCode")
    private String changeCode;

    /**
     * 变更原因
     */
    @JsonProperty("changeReason")
    private String changeReason;

    /**
     * 变更内容
     */
    @JsonProperty("changeContent")
    private String changeContent;

    /**
     * 变更人
     */
    @JsonProperty("changeId")
    private String changeId;

    /**
     * 变更人姓名
     */
    @JsonProperty("changeName")
    private String changeName;

    /**
     * 变更日期
     */
    @JsonProperty("changeDate")
    private Long changeDate;

    /**
     * 采购编号
     */
    @JsonProperty("procureCode")
    private String procureCode;

    /**
     * 采购合同名称
     */
    @JsonProperty("procureName")
    private String procureName;

    /**
     * 变更后采购合同名称
     */
    @JsonProperty("cProcureName")
    private String cProcureName;

    /**
     * 供方单位
     */
    @JsonProperty("supplierId")
    private String supplierId;

    /**
     * 供方单位名称
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 开户银行
     */
    @JsonProperty("supplierBank")
    private String supplierBank;

    /**
     * 收款账户
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;

    /**
     * 是否验收入库
     */
    @JsonProperty("isChange")
    private String isChange;

    /**
     * 变更后印章类型
     */
    @JsonProperty("cStampType")
    private String cStampType;

    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 业务员
     */
    @JsonProperty("salesPerson")
    private String salesPerson;

    /**
     * 变更方(无二级部门变更方)
     */
    @JsonProperty("changeDepartment")
    private String changeDepartment;

    /**
     * 变更方部门名称
     */
    @JsonProperty("changeDepartmentName")
    private String changeDepartmentName;

    /**
     * 变更方(二级部门)
     */
    @JsonProperty("changeDepartmentOne")
    private String changeDepartmentOne;

    /**
     * 变更方二级部门名称
     */
    @JsonProperty("changeDepartmentOneName")
    private String changeDepartmentOneName;

    /**
     * 变更方部门id组
     */
    @JsonProperty("changeOrganizeIdTree")
    private List<String> changeDepartmentTree;

    /**
     * 变更方部门名称
     */
    @JsonProperty("changeDepartmentTreeName")
    private String changeDepartmentTreeName;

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
     * 申请人姓名
     */
    @JsonProperty("applyName")
    private String applyName;

    /**
     * 申请方部门
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;

    /**
     * 申请方部门名称
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 申请方部门
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;

    /**
     * 申请方部门
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;

    /**
     * 申请方部门id集
     */
    @JsonProperty("applyDepartmentTree")
    private List<String> applyDepartmentTree;

    /**
     * 申请方部门名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;

    /**
     * 变更后供方单位
     */
    @JsonProperty("cSupplierId")
    private String cSupplierId;

    /**
     * 变更后供方单位名称
     */
    @JsonProperty("cSupplierName")
    private String cSupplierName;

    /**
     * 变更后开户银行
     */
    @JsonProperty("cSupplierBank")
    private String cSupplierBank;

    /**
     * 变更后收款账户
     */
    @JsonProperty("cSupplierAccount")
    private String cSupplierAccount;

    /**
     * 总金额
     */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;

    /**
     * 大写
     */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;

    /**
     * 变更后总金额
     */
    @JsonProperty("cProcureAmount")
    private BigDecimal cProcureAmount;

    /**
     * 变更后大写
     */
    @JsonProperty("cProcureAmountBig")
    private String cProcureAmountBig;

    /**
     * 开票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 开票类型名称
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    /**
     * 变更后开票类型
     */
    @JsonProperty("cInvoiceType")
    private String cInvoiceType;

    /**
     * 变更后开票类型名称
     */
    @JsonProperty("cInvoiceTypeName")
    private String cInvoiceTypeName;

    /**
     * 税种
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * 税种名称
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 变更后税种
     */
    @JsonProperty("cInvoiceTax")
    private String cInvoiceTax;

    /**
     * 变更后税种名称
     */
    @JsonProperty("cInvoiceTaxName")
    private String cInvoiceTaxName;

    /**
     * 支付计划金额
     */
    @JsonProperty("paymentJson")
    private String paymentJson;

    /**
     * 支付描述
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * 支付方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;

    /**
     * 支付方式名称
     */
    @JsonProperty("paymentMethodName")
    private String paymentMethodName;

    /**
     * 付款方式
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    /**
     * 付款方式名称
     */
    @JsonProperty("paymentMethodTypeName")
    private String paymentMethodTypeName;

    /**
     * 变更后支付计划
     */
    @JsonProperty("cPaymentJson")
    private String cPaymentJson;

    /**
     * 变更后付款描述
     */
    @JsonProperty("cPaymentDescription")
    private String cPaymentDescription;

    /**
     * 变更后支付方式
     */
    @JsonProperty("cPaymentMethod")
    private String cPaymentMethod;

    /**
     * 变更后付款方式
     */
    @JsonProperty("cPaymentMethodType")
    private String cPaymentMethodType;

    /**
     * 变更后付款方式名称
     */
    @JsonProperty("cPaymentMethodTypeName")
    private String cPaymentMethodTypeName;

    /**
     * 质保期(天/月，供方提供服务)
     */
    @JsonProperty("warranty")
    private Integer warranty;

    /**
     * 质保期(天/月，供方提供服务)
     */
    @JsonProperty("cWarranty")
    private Integer cWarranty;

    /**
     * 供货时限
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;

    /**
     * 供货时限
     */
    @JsonProperty("cDeliveryTime")
    private Integer cDeliveryTime;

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
    @JsonProperty("cStampTypeName")
    private String cStampTypeName;

    /**
     * 归档日期
     */
    @JsonProperty("archiveTime")
    private Long archiveTime;

    /**
     * 未付款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    /**
     * 已付款金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 保存新建页面数据
     */
    @JsonProperty("editNewForm")
    private Object editNewForm;

    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 启用标记
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 采购台账id
     */
    @JsonProperty("procureId")
    private String procureId;

    /**
     * 采购台账信息
     */
    private List<RkContractProcureEntity> procureInfoList;

    /**
     * 质保期付款方式信息
     */
    private List<RkContractPaymentListVO> paymentMethodList;

    /**
     * 关联合同信息
     */
    private List<RkContractEntity> contractList;

    /**
     * 关联采购申请单
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;

    /**
     * 关联项目信息
     */
    private RkContractProjectListVO projectList;

    /**
     * 项目经理申请人id
     */
    @JsonProperty("managerApplyUser")
    private String managerApplyUser;

    /**
     * 销售部门
     */
    @JsonProperty("salesDepartment")
    private String salesDepartment;

    /**
     * 甲方/客户单位
     */
    @JsonProperty("partyA")
    private String partyA;

    /**
     * partyAName
     */
    @JsonProperty("partyAName")
    private String partyAName;

    /**
     * 是否信托结算
     */
    @JsonProperty(value = "isTrustSettlement")
    private String isTrustSettlement;

    /**
     * This field and the two after it describe the internal-contract side of the change and are
     * read together. Like every field from here on, it has no Javadoc, so its meaning comes only
     * from how callers fill it.
     */
    @JsonProperty(value = "internalContractId")
    private String internalContractId;

    @JsonProperty(value = "isInternalContract")
    private String isInternalContract;

    /**
     * Free-text remark tied to the internal-contract flag above. It is an unbounded String with no
     * validation in this class.
     */
    @JsonProperty(value = "internalContractRemarks")
    private String internalContractRemarks;

    @TableField("serviceDepartmentManager")
    private String serviceDepartmentManager;

    @TableField("interalContractApplyUser")
    private String interalContractApplyUser;

    @TableField("managerType")
    private String managerType;

    /**
     * 合同级别
     */
    @JsonProperty("contractLevel")
    private String contractLevel;
}
