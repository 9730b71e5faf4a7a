package com.zenrelix.contract.model.rkprocurecancel;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 *
 * 供应合同作废列表VO
 * */
@Data
public class RkProcureCancelListVO {
    /**
     * 主键
     * */
    private String id;

    /**
     * 供应合同
     * */
    @JsonProperty("procureName")
    private String procureName;

    /**
     * 供应合同编号
     * */
    @JsonProperty("procureCode")
    private String procureCode;

    /**
     * 供应商名称
     * */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 盖章类型
     * */
    @JsonProperty("stampType")
    private String stampType;

    /**
     * 我方主体
     * */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 销售合同id
     * */
    @JsonProperty("contractId")
    private List<String> contractId;

    /**
     * 部门
     * */
    @JsonProperty("department")
    private String department;

    /**
     * 部门名称
     * */
    @JsonProperty("departmentName")
    private String departmentName;

    /**
     * 业务部门
     * */
    @JsonProperty("departmentOne")
    private String departmentOne;

    /**
     * 业务部门名称
     * */
    @JsonProperty("departmentOneName")
    private String departmentOneName;

    /**
     * 一级部门树形展示
     * */
    @JsonProperty("departmentTree")
    private String departmentTree;

    /**
     * 一级部门树形展示名称
     * */
    @JsonProperty("departmentTreeName")
    private String departmentTreeName;

    /**
     * 发起时间
     * */
    @JsonProperty("applyDate")
    private Long applyDate;

    /**
     * 发起人
     * */
    @JsonProperty("applyId")
    private String applyId;

    /**
     * 发起人名称
     * */
    @JsonProperty("applyName")
    private String applyName;

    /**
     * 发起部门
     * */
    @JsonProperty("applyDepartment")
    private String applyDepartment;

    /**
     * 发起部门名称
     * */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 发起业务部门
     * */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;

    /**
     * 发起业务部门名称
     * */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;

    /**
     * 发起业务部门树形展示
     * */
    @JsonProperty("applyDepartmentTree")
    private List<String> applyDepartmentTree;

    /**
     * 发起业务部门树形展示名称
     * */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;

    /**
     * 供应商ID
     * */
    @JsonProperty("supplierId")
    private String supplierId;

    /**
     * 采购合同状态
     * */
    @JsonProperty("procureStatus")
    private String procureStatus;

    /**
     * 采购类型
     * */
    @JsonProperty("procureType")
    private List<String> procureType;

    /**
     * 含税总金额
     * */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;

    /**
     * 大写价格
     * */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;

    /**
     * 发票类型
     * */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 发票类型名称
     * */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    /**
     * 发票税率
     * */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * 发票税率名称
     * */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 付款方式
     * */
    @JsonProperty("paymentJson")
    private String paymentJson;

    /**
     * 付款方式描述
     * */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * 支付方式
     * */
    @JsonProperty("paymentMethod")
    private String paymentMethod;

    /**
     * 支付方式类型
     * */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    /**
     * 下游合同付款方式
     * */
    @JsonProperty("procurePaymentJson")
    private String procurePaymentJson;

    /**
     * 下游合同付款方式描述
     * */
    @JsonProperty("procurePaymentDescription")
    private String procurePaymentDescription;

    /**
     * 下游合同支付方式
     * */
    @JsonProperty("procurePaymentMethod")
    private String procurePaymentMethod;

    /**
     * 保修期限
     * */
    @JsonProperty("procureWarranty")
    private Integer procureWarranty;

    /**
     * 交付期限
     * */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;

    /**
     * 下游合同编号
     * */
    @JsonProperty("contractCode")
    private String contractCode;

    /**
     * 客户id
     * */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 签约地点
     * */
    @JsonProperty("customerAddress")
    private String customerAddress;

    /**
     * 签约地点名称
     * */
    @JsonProperty("customerAddressName")
    private String customerAddressName;

    /**
     * 客户地区
     * */
    @JsonProperty("customerRegion")
    private String customerRegion;

    /**
     * 客户地区名称
     * */
    @JsonProperty("customerRegionName")
    private String customerRegionName;

    /**
     * 客户省份
     * */
    @JsonProperty("customerProv")
    private String customerProv;

    /**
     * 客户省份名称
     * */
    @JsonProperty("customerProvName")
    private String customerProvName;

    /**
     * 客户城市
     * */
    @JsonProperty("customerCity")
    private String customerCity;

    /**
     * 客户城市名称
     * */
    @JsonProperty("customerCityName")
    private String customerCityName;

    /**
     * 合同名称
     * */
    @JsonProperty("contractName")
    private String contractName;

    /**
     * 合同总金额
     * */
    @JsonProperty("contractAmount")
    private String contractAmount;

    /**
     * 销售员
     * */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * 销售员名称
     * */
    @JsonProperty("salerName")
    private String salerName;

    /**
     * 合同起始时间
     * */
    @JsonProperty("startContractTime")
    private Long startContractTime;

    /**
     * 合同结束时间
     * */
    @JsonProperty("endContractTime")
    private Long endContractTime;

    /**
     * 合同类型
     * */
    @JsonProperty("contractType")
    private String contractType;

    /**
     * 归档时间
     * */
    @JsonProperty("archiveTime")
    private Long archiveTime;

    /**
     * 修改人
     * */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     * */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 创建人
     * */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     * */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 是否有效
     * */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 是否有效描述
     * */
    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;

    /**
     * 总收款金额
     * */
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;

    /**
     * 累计付款金额
     * */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 待收款金额
     * */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;


    /**
     * 流程状态
     * */
    @JsonProperty("flowState")
    private Integer flowState;
}
