/*
 * Carries one row of a procurement list view (applicant, department, supplier, payment, invoice,
 * contract and customer fields, plus running paid and unpaid totals) as a plain data holder with
 * no logic of its own. Each field's JSON key is pinned by @JsonProperty to the same text as the
 * field name, so renaming a Java field will not change the wire format as long as the annotation
 * string is left alone. Several values arrive as id and name pairs that the class never derives
 * from each other: whoever builds the object must fill both halves. Types are mixed on purpose by
 * the code as shown: procureAmount and the running totals are BigDecimal, while contractAmount is
 * a String and needs parsing before any arithmetic.
 */
package com.zenrelix.contract.model.rkprocurebreak;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkProcureBreakListVO {

    /** 主键 */
    private String id;

    /** 采购申请名称 */
    @JsonProperty("procureName")
    private String procureName;
    /** 采购申请编码 */
    @JsonProperty("procureCode")
    private String procureCode;
    /** 供应商名称 */
    @JsonProperty("supplierName")
    private String supplierName;
    /** 是否盖章 */
    @JsonProperty("stampType")
    private String stampType;
    /** 归属公司 */
    @JsonProperty("companyId")
    private String companyId;
    /** 所属合同 */
    @JsonProperty("contractId")
    private List<String> contractId;

    /** 所属部门 */
    @JsonProperty("department")
    private String department;
    
    /** 所属部门名称 */
    @JsonProperty("departmentName")
    private String departmentName;
    
    /** 所属二级部门 */
    @JsonProperty("departmentOne")
    private String departmentOne;
    
    /** 所属二级部门名称 */
    @JsonProperty("departmentOneName")
    private String departmentOneName;
    
    /** 所属树状部门 */
    @JsonProperty("departmentTree")
    private String departmentTree;
    
    /** 所属树状部门名称 */
    @JsonProperty("departmentTreeName")
    private String departmentTreeName;
    
    /** 申请日期 */
    @JsonProperty("applyDate")
    private Long applyDate;
    /** 申请人 */
    @JsonProperty("applyId")
    private String applyId;
    
    /** 申请人名称 */
    @JsonProperty("applyName")
    private String applyName;
    
    /** 申请人所属部门 */
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    
    /** 申请人所属部门名称 */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    
    /** 申请人所属二级部门 */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    
    /** 申请人所属二级部门名称 */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    
    /** 申请人所属树状部门 */
    @JsonProperty("applyDepartmentTree")
    private List<String> applyDepartmentTree;
    
    /** 申请人所属树状部门名称 */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    
    /** 供应商 */
    @JsonProperty("supplierId")
    private String supplierId;
    /** 申请状态 */
    @JsonProperty("procureStatus")
    private String procureStatus;
    /** 采购类别 */
    @JsonProperty("procureType")
    private List<String> procureType;

    /** 采购申请金额 */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;

    /** 采购申请金额大写 */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;
    /** 发票类型 */
    @JsonProperty("invoiceType")
    private String invoiceType;
    
    /** 发票类型名称 */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    
    /** 发票税率 */
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    
    /** 发票税率名称 */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    
    /** 采购付款方式json */
    @JsonProperty("paymentJson")
    private String paymentJson;
    /** 采购付款方式描述 */
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    /** 采购付款方式 */
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    /** 付款比例细分描述 */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    /** 付款方式字符串 */
    @JsonProperty("procurePaymentJson")
    private String procurePaymentJson;
    
    /** 付款方式描述 */
    @JsonProperty("procurePaymentDescription")
    private String procurePaymentDescription;
    /** 付款方式 */
    @JsonProperty("procurePaymentMethod")
    private String procurePaymentMethod;
    /** 采购质保期/天 */
    @JsonProperty("procureWarranty")
    private Integer procureWarranty;

    /** 供货期/天 */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;

    /** 合同编码 */
    @JsonProperty("contractCode")
    private String contractCode;
    /** 客户 */
    @JsonProperty("customerId")
    private String customerId;
    /** 安装地址 */
    @JsonProperty("customerAddress")
    private String customerAddress;
    /**
     * Filled independently of customerAddress; nothing in this class keeps the two in step, so
     * updating one without the other leaves the row inconsistent.
     */
    @JsonProperty("customerAddressName")
    private String customerAddressName;
    
    /** 项目所在地区 */
    @JsonProperty("customerRegion")
    private String customerRegion;
    
    /**
     * Same independent pairing as above, here with customerRegion; a null here is not derived
     * from, or checked against, the region value.
     */
    @JsonProperty("customerRegionName")
    private String customerRegionName;
    
    /** 省 */
    @JsonProperty("customerProv")
    private String customerProv;
    
    /**
     * Paired by name with customerProv; like the other name fields it is a separate String that
     * the builder of this object must set alongside the value above.
     */
    @JsonProperty("customerProvName")
    private String customerProvName;
    
    /** 市 */
    @JsonProperty("customerCity")
    private String customerCity;
    
    /**
     * Closes the customer location pairs with customerCity; as with the rest, serialisation writes
     * whatever was set, including null, under the key shown.
     */
    @JsonProperty("customerCityName")
    private String customerCityName;
    /** 合同名称 */
    @JsonProperty("contractName")
    private String contractName;
    /** 合同金额 */
    @JsonProperty("contractAmount")
    private String contractAmount;
    /** 业务员 */
    @JsonProperty("salerId")
    private String salerId;
    /** 业务员姓名 */
    @JsonProperty("salerName")
    private String salerName;
    /** 生效日期 */
    @JsonProperty("startContractTime")
    private Long startContractTime;
    /** 到期日期 */
    @JsonProperty("endContractTime")
    private Long endContractTime;
    /** 合同类型 */
    @JsonProperty("contractType")
    private String contractType;

    /** 归档日期 */
    @JsonProperty("archiveTime")
    private Long archiveTime;

    /** 修改人 */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /** 修改时间 */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    /** 创建人 */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 创建时间 */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /** 状态 */
    @JsonProperty("enableMark")
    private String enableMark;
    /** 状态名称 */
    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;
    /** 累计收款金额 */
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;
    /** 累计付款金额 */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;
    /** 未付款金额 */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    /** 流程状态 */
    @JsonProperty("flowState")
    private Integer flowState;
}
