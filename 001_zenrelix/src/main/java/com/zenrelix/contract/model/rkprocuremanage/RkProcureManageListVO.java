/*
 * Holds one procurement record, as a flat set of fields plus nested invoice, purchase-request,
 * contract and project data, for Jackson to serialize into list responses. Each annotated field's
 * JSON key is the same as its field name, so renaming a field without updating its annotation
 * leaves the old key in place. Only applyDate has a fixed output format: it is rendered in the
 * GMT+8 zone as year, month and day, each followed by its Chinese unit character. The other Date
 * fields follow the mapper's own settings, and several time fields are Long rather than Date, so
 * they pass through as plain numbers.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkProcureManageListVO {
    private String id;
    /**
     * 采购名称
     */
    @JsonProperty("procureName")
    private String procureName;
    /**
     * 采购单号
     */
    @JsonProperty("procureCode")
    private String procureCode;
    /**
     * 合同编号
     */
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;
    /**
     * 开户银行
     */
    @JsonProperty("supplierBank")
    private String supplierBank;
    /**
     * 对公账号
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;
    /**
     * 印章类型
     */
    @JsonProperty("stampType")
    private String stampType;
    /**
     * 印章名称
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;
    /**
     * 项目名称id
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;
    /**
     * 项目经理
     */
    @JsonProperty("projectManager")
    private String projectManager;
    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 合同编号id
     */
    @JsonProperty("contractId")
    private List<String> contractId;
    /**
     * 申请时间
     */
    @JsonProperty("applyDate")
    @JsonFormat(pattern = "yyyy年MM月dd日", timezone = "GMT+8")
    private Date applyDate;
    /**
     * 申请人id
     */
    @JsonProperty("applyId")
    private String applyId;
    /**
     * 申请人名称
     */
    @JsonProperty("applyName")
    private String applyName;
    /**
     * 部门
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    /**
     * 部门名称
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    /**
     * 公司
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    /**
     *  公司名称
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**
     * 部门树
     */
    @JsonProperty("applyDepartmentTree")
    private List<String> applyDepartmentTree;
    /**
     * 部门树名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    /**
     * 供应商id
     */
    @JsonProperty("supplierId")
    private String supplierId;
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
    private String invoiceType;
    /**
     * 发票名称
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    /**
     * 税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    /**
     * 税率名称
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    /**
     * 不含税金额
     */
    @JsonProperty("noTaxAmount")
    private String noTaxAmount;
    /**
     * 税额
     */
    @JsonProperty("taxAmount")
    private String taxAmount;
    /**
     * 付款方式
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
     * 付款方式类型
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    /**
     * 付款方式名称
     */
    @JsonProperty("paymentMethodTypeName")
    private String paymentMethodTypeName;
    /**
     * 质量保证金
     */
    @JsonProperty("warranty")
    private Integer warranty;
    /**
     * 交货(服务)期
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;
    /**
     * 开始合同期
     */
    @JsonProperty("startContractTime")
    private Long startContractTime;
    /**
     * 截止合同期
     */
    @JsonProperty("endContractTime")
    private Long endContractTime;
    /**
     * 归档日期
     */
    @JsonProperty("archiveTime")
    private Long archiveTime;
    /**
     * 最后修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    /**
     * 创建者id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**
     * 有效标识
     */
    @JsonProperty("enableMark")
    private String enableMark;
    /**
     * 累计已收金额
     */
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;
    /**
     * 累计已付金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;
    /**
     * 本次付款金额
     */
    @JsonProperty("paymentPlanAmount")
    private BigDecimal paymentPlanAmount;
    /**
     * 累计已收发票
     */
    @JsonProperty("accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;
    /**
     * 未付金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;
    /**
     * 保留收票金额
     */
    private BigDecimal resInvoiceAmount;
    /**
     * 发票实体
     */
    private List<RkProcureInvoiceEntity> invoiceList;
    /**
     * 请购实体
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseList;
    /**
     * 合同实体
     */
    private List<RkContractEntity> contractList;
    /**
     * 项目实体
     */
    private RkContractProjectListVO projectList;
    /**
     * 业务实体
     */
    @JsonProperty("managerType")
    private String managerType;
    /**
     * 归档结果
     */
    @JsonProperty("isCheck")
    private Integer isCheck;
    /**
     * 归档人id
     */
    @JsonProperty("checkId")
    private String checkId;
    /**
     * 归档时间
     */
    @JsonProperty("checkTime")
    private Long checkTime;
    /**
     * 归档备注
     */
    @JsonProperty("checkRemark")
    private String checkRemark;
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
     * 归档期限
     */
    @JsonProperty("archivedTime")
    private Date archivedTime;
    /**
     * 合同等级
     */
    @JsonProperty("contractLevel")
    private String contractLevel;
    /**
     *服务开始时间
     */
    @JsonProperty("serviceStartDate")
    private Date serviceStartDate;
    /**
     * 服务结束时间
     */
    @JsonProperty("serviceEndDate")
    private Date serviceEndDate;
    /**
     * 备注
     */
    @JsonProperty("applyRemarks")
    private String applyRemarks;
}
