/*
 * Holds one row of the procurement-termination list as a flat, mutable data holder with no logic
 * of its own. Jackson reads and writes each field under the JSON key given in its @JsonProperty,
 * and every key is spelled the same as its field. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString over all fields, so two instances are equal only when every field
 * matches, list contents included. Nothing validates or defaults a value, so any field may be
 * null. Times are Long values; amounts are BigDecimal except contractAmount, which is a String.
 * contractId, procureType and applyDepartmentTree are lists, while departmentTree is a single
 * String.
 */
package com.zenrelix.contract.model.rkprocuretermination;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 采购终止列表
 */
@Data
public class RkProcureTerminationListVO {
    /**
     * 采购终止id
     */
    private String id;

    /**
     * 采购终止名称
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
     * 印花税类型
     */
    @JsonProperty("stampType")
    private String stampType;

    /**
     * 签约公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 采购关联合同
     */
    @JsonProperty("contractId")
    private List<String> contractId;

    /**
     * 申请部门
     */
    @JsonProperty("department")
    private String department;

    /**
     * 部门名
     */
    @JsonProperty("departmentName")
    private String departmentName;

    /**
     * 部门一级
     */
    @JsonProperty("departmentOne")
    private String departmentOne;

    /**
     * 部门一级名
     */
    @JsonProperty("departmentOneName")
    private String departmentOneName;

    /**
     * 部门树
     */
    @JsonProperty("departmentTree")
    private String departmentTree;

    /**
     * 部门树名
     */
    @JsonProperty("departmentTreeName")
    private String departmentTreeName;

    /**
     * 申请时间
     */
    @JsonProperty("applyDate")
    private Long applyDate;

    /**
     * 申请人id
     */
    @JsonProperty("applyId")
    private String applyId;

    /**
     * 申请人名
     */
    @JsonProperty("applyName")
    private String applyName;

    /**
     * 申请部门
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;

    /**
     * 申请部门名
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 申请部门一级
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;

    /**
     * 申请部门一级名
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;

    /**
     * 申请部门树
     */
    @JsonProperty("applyDepartmentTree")
    private List<String> applyDepartmentTree;

    /**
     * 申请部门树名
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
     * 采购种类
     */
    @JsonProperty("procureType")
    private List<String> procureType;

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
     * 发票种类
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 发票种类
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    /**
     * 发票税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * 发票税率
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 付款比例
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
     * 供应商代付json
     */
    @JsonProperty("procurePaymentJson")
    private String procurePaymentJson;

    /**
     * 代付款说明
     */
    @JsonProperty("procurePaymentDescription")
    private String procurePaymentDescription;

    /**
     * 代付款方式
     */
    @JsonProperty("procurePaymentMethod")
    private String procurePaymentMethod;

    /**
     * 质保条件
     */
    @JsonProperty("procureWarranty")
    private Integer procureWarranty;

    /**
     * 交货条件
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;

    /**
     * 合同编号
     */
    @JsonProperty("contractCode")
    private String contractCode;

    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 客户详细地址
     */
    @JsonProperty("customerAddress")
    private String customerAddress;

    /**
     * 客户详细地址(名)
     */
    @JsonProperty("customerAddressName")
    private String customerAddressName;

    /**
     * 客户区域
     */
    @JsonProperty("customerRegion")
    private String customerRegion;

    /**
     * 客户区域名
     */
    @JsonProperty("customerRegionName")
    private String customerRegionName;

    /**
     * 客户省
     */
    @JsonProperty("customerProv")
    private String customerProv;

    /**
     * 客户省名
     */
    @JsonProperty("customerProvName")
    private String customerProvName;

    /**
     * 客户市
     */
    @JsonProperty("customerCity")
    private String customerCity;

    /**
     * 客户市名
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
     * 业务员
     */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * 业务员
     */
    @JsonProperty("salerName")
    private String salerName;

    /**
     * 合同开始时间
     */
    @JsonProperty("startContractTime")
    private Long startContractTime;

    /**
     * 合同到期时间
     */
    @JsonProperty("endContractTime")
    private Long endContractTime;

    /**
     * 合同类型
     */
    @JsonProperty("contractType")
    private String contractType;

    /**
     * 合同归档时间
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

    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * Follows the same pattern as the other ID and name pairs in this class, such as invoiceType
     * with invoiceTypeName and customerProv with customerProvName: one field holds a raw value and
     * its companion holds display text. Nothing in this class links the two fields. Setting
     * enableMark leaves enableMarkDesc unchanged, and the reverse is also true. Whatever code
     * builds or updates a row must fill both together, or a serialized row can show a description
     * that no longer matches its mark. Both fields also take part in the Lombok equals, so two
     * rows that differ only in this text are unequal.
     */
    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;

    /**
     * 总付款金额
     */
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;

    /**
     * 累计收款金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 未收款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    /**
     * 流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;

}
