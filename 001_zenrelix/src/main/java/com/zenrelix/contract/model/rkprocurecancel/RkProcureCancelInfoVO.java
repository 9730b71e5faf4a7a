/*
 * Holds the full detail view of one procurement cancellation record as a data class with no logic
 * of its own. Flat fields carry identifiers, applicant and supplier details, amounts, payment and
 * invoice settings, and audit stamps. List fields carry related records: payment terms, project
 * data, linked sales contracts, contract entities, invoices, purchase request details and per-rate
 * tax lines. Many codes sit beside a matching name or description field, such as stampType with
 * stampTypeName or enableMark with enableMarkDesc, so whoever builds the view fills both. Jackson
 * converts it to and from JSON, with key names fixed by @JsonProperty where present.
 */
package com.zenrelix.contract.model.rkprocurecancel;

import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractprocurerelation.RkContractProcureRelationInfoVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkProcureCancelInfoVO {
    /**
     * id主键
     */
    @JsonProperty("id")
    private String id;


    /**
     * 采购项目名称
     */
    @JsonProperty("procureName")
    private String procureName;


    /**
     * 采购项目编码
     */
    @JsonProperty("procureId")
    private String procureId;


    /**
     * 项目编码
     */
    @JsonProperty("projectId")
    private String projectId;


    /**
     * 项目经理
     */
    @JsonProperty("projectManager")
    private String projectManager;


    /**
     * 采购合同编码
     */
    @JsonProperty("procureCode")
    private String procureCode;


    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;


    /**
     * 印章类型ID
     */
    @JsonProperty("stampType")
    private String stampType;

    /**
     * 印章类型
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;

    /**
     * 公司ID
     */
    @JsonProperty("companyId")
    private String companyId;


    /**
     * 采购合同状态
     */
    @JsonProperty("procureStatus")
    private String procureStatus;


    /**
     * 申请日期
     */
    @JsonProperty("applyDate")
    private Long applyDate;


    /**
     * 申请人id
     */
    @JsonProperty("applyId")
    private String applyId;


    /**
     * 申请人姓名
     */
    @JsonProperty("applyName")
    private String applyName;


    /**
     * 申请人部门
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;

    /**
     * 申请人部门名称
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 申请人部门树
     */
    @JsonProperty("applyDepartmentTree")
    private List<String> applyDepartmentTree;

    /**
     * 申请人部门树名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;


    /**
     * 供应方ID
     */
    @JsonProperty("supplierId")
    private String supplierId;

    /**
     * 开户银行
     */
    @JsonProperty("supplierBank")
    private String supplierBank;


    /**
     * 银行账号
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;


    /**
     * 采购金额
     */
    @JsonProperty("procureAmount")
    private String procureAmount;

    /**
     * 采购金额大写
     */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;


    /**
     * 发票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 发票类型描述
     */
    @JsonProperty("invoiceTypeDesc")
    private String invoiceTypeDesc;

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
     * 发票税率描述
     */
    @JsonProperty("invoiceTaxDesc")
    private String invoiceTaxDesc;

    /**
     * 发票税率名称
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;


    /**
     * 多税率
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;


    /**
     * 支付方式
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
     * 支付方式类型
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    /**
     * 支付方式类型名称
     */
    @JsonProperty("paymentMethodTypeName")
    private String paymentMethodTypeName;

    /**
     * 保修
     */
    @JsonProperty("warranty")
    private Integer warranty;


    /**
     * 交货时间
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;


    /**
     * 存档期限
     */
    @JsonProperty("archiveTime")
    private Long archiveTime;


    /**
     * 修改人id
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;


    /**
     * 修改时间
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
     * 文件状态标记
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 文件状态标记描述
     */
    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;


    /**
     * 总计收款金额
     */
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;


    /**
     * 累计付款金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;


    /**
     * 累计开票金额
     */
    @JsonProperty("accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;


    /**
     * 未付款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;


    /**
     * 业务员
     */
    @JsonProperty("salesPerson")
    private String salesPerson;

    /**
     * 支付方式
     */
    private List<RkContractPaymentListVO> paymentMethodList;

    /**
     * 项目数据
     */
    private RkContractProjectListVO projectList;

    /**
     * 关联销售合同ID
     */
    private List<RkContractProcureRelationInfoVO> contractIdList;

    /**
     * 合同详细数据
     */
    private List<RkContractEntity> contractList;

    /**
     * 发票数据
     */
    private List<RkProcureInvoiceEntity> invoiceList;

    /**
     * 关联采购项目数据
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseList;

    /**
     * 申请单
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;

    /**
     * 多税率
     */
    private List<RkContractTaxInfoVO> taxList;

    /**
     * 负责人类别
     */
    @JsonProperty("managerType")
    private String managerType;
}
