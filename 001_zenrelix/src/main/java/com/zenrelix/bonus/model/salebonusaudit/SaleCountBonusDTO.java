/*
 * Holds one row of a sales commission audit as a plain data object with no logic of its own. Each
 * row covers a salesperson's organisational placement, one contract and its customer, the contract
 * and claim amounts, and per-category commission figures in three sets (total, current and
 * payable). It also carries nested lists of return-payment records, commission persons and
 * projects. Lombok generates the accessors, other code fills and reads the fields one by one, and
 * Jackson maps each field to a JSON key identical to its name. The only preset state is the
 * new-contract flag, which starts at "0"; every other field starts null until something sets it.
 */
package com.zenrelix.bonus.model.salebonusaudit;

import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class SaleCountBonusDTO {
    /**
     * 原营业员ID
     */
    @JsonProperty("originalSalerId")
    private String originalSalerId;
    /**
     * 营业员
     */
    @JsonProperty("salerId")
    private String salerId;
    /**
     * 身份(0:普通，1:负责人)
     */
    @JsonProperty("isRegionManager")
    private String isRegionManager;
    /**
     * 营业员的所属机构数据权限
     */
    @JsonProperty("departmentTree")
    private String departmentTree;
    /**
     * 营业员的所属机构数据权限名称
     */
    @JsonProperty("departmentTreeName")
    private String departmentTreeName;
    /**
     * 部门
     */
    @JsonProperty("department")
    private String department;
    /**
     * 部门名称
     */
    @JsonProperty("departmentName")
    private String departmentName;
    /**
     * 一级部门
     */
    @JsonProperty("departmentOne")
    private String departmentOne;
    /**
     * 一级部门名称
     */
    @JsonProperty("departmentOneName")
    private String departmentOneName;
    /**
     * 区域
     */
    @JsonProperty("regionId")
    private String regionId;
    /**
     * 区域名称
     */
    @JsonProperty("regionName")
    private String regionName;
    /**
     * 上级
     */
    @JsonProperty("salerHigherUp")
    private String salerHigherUp;
    /**
     * 部门负责人
     */
    @JsonProperty("departmentManager")
    private String departmentManager;
    /**
     * 合同编号
     */
    @JsonProperty("contractNo")
    private String contractNo;
    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * 是否代理商(0:否，1:是)
     */
    @JsonProperty("isAgent")
    private Integer isAgent;
    /**
     * 代理商id
     */
    @JsonProperty("agentId")
    private String agentId;
    /**
     * 代理商名称
     */
    @JsonProperty("agentName")
    private String agentName;
    /**
     * 使用单位ID
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 使用单位名称
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 客户等级
     */
    @JsonProperty("customerGrade")
    private String customerGrade;
    /**
     * 合同类型
     */
    @JsonProperty("contractType")
    private String contractType;
    /**
     * 签约日期
     */
    @JsonProperty("signDate")
    private Date signDate;
    /**
     * 最新回款日期
     */
    @JsonProperty("latestReturnDate")
    private Date latestReturnDate;
    /**
     * 回款金额
     */
    @JsonProperty("contractReturnAmount")
    private BigDecimal contractReturnAmount;
    /**
     * 回款比例<回款率>
     */
    @JsonProperty("contractReturnRatio")
    private BigDecimal contractReturnRatio;
    /**
     * 补差回款金额
     */
    @JsonProperty("contractReturnAmountAdd")
    private BigDecimal contractReturnAmountAdd;
    /**
     * 补差回款比例
     */
    @JsonProperty("contractReturnRatioAdd")
    private BigDecimal contractReturnRatioAdd;
    /**
     * 含税金额
     */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;
    /**
     * 不含税金额
     */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;
    /**
     * 应提成金额
     */
    @JsonProperty("shallMentionAmount")
    private BigDecimal shallMentionAmount;
    /**
     * 平台产品金额（软件金额）
     */
    @JsonProperty("businessAmount")
    private BigDecimal businessAmount;
    /**
     * 第三方软硬件
     */
    @JsonProperty("thirdAmount")
    private BigDecimal thirdAmount;
    /**
     * 有效合同金额
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;
    /**
     * 合同毛利
     */
    @JsonProperty("contractProfit")
    private BigDecimal contractProfit;
    /**
     * 合同毛利率
     */
    @JsonProperty("contractProfitRate")
    private BigDecimal contractProfitRate;
    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 营业员公司id
     */
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;
    /**
     * 是否新增合同(默认否)
     */
    @JsonProperty("isZy")
    private String isZy = "0";
    /**
     * 产品类型
     */
    @JsonProperty("productType")
    private String productType;
    /**
     * 认领单金额
     */
    @JsonProperty("accountAmount")
    private BigDecimal accountAmount;
    /**
     * 区域提成-认领单金额
     */
    @JsonProperty("accountRegionAmount")
    private BigDecimal accountRegionAmount;
    /**
     * 商务提成-认领单金额
     */
    @JsonProperty("accountBusinessAmount")
    private BigDecimal accountBusinessAmount;
    /**
     * 实施提成-认领单金额
     */
    @JsonProperty("accountImplAmount")
    private BigDecimal accountImplAmount;
    /**
     * 开发提成-认领单金额
     */
    @JsonProperty("accountDevAmount")
    private BigDecimal accountDevAmount;
    /**
     * 售后提成-认领单金额
     */
    @JsonProperty("accountAfterSalesAmount")
    private BigDecimal accountAfterSalesAmount;
    /**
     * 售前提成-认领单金额
     */
    @JsonProperty("accountPreSalesAmount")
    private BigDecimal accountPreSalesAmount;
    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 总提成金额
     */
    @JsonProperty("totalAmount")
    private BigDecimal totalAmount;
    /**
     * 总区域提成金额
     */
    @JsonProperty("totalRegionAmount")
    private BigDecimal totalRegionAmount;
    /**
     * 总商务提成金额
     */
    @JsonProperty("totalBusinessAmount")
    private BigDecimal totalBusinessAmount;
    /**
     * 总实施提成金额
     */
    @JsonProperty("totalImplAmount")
    private BigDecimal totalImplAmount;
    /**
     * 总开发提成金额
     */
    @JsonProperty("totalDevAmount")
    private BigDecimal totalDevAmount;
    /**
     * 总售后提成金额
     */
    @JsonProperty("totalAfterSalesAmount")
    private BigDecimal totalAfterSalesAmount;
    /**
     * 总售前提成金额
     */
    @JsonProperty("totalPreSalesAmount")
    private BigDecimal totalPreSalesAmount;
    /**
     * 本次提成金额
     */
    @JsonProperty("currentAmount")
    private BigDecimal currentAmount;
    /**
     * 本次区域提成金额
     */
    @JsonProperty("currentRegionAmount")
    private BigDecimal currentRegionAmount;
    /**
     * 本次商务提成金额
     */
    @JsonProperty("currentBusinessAmount")
    private BigDecimal currentBusinessAmount;
    /**
     * 本次实施提成金额
     */
    @JsonProperty("currentImplAmount")
    private BigDecimal currentImplAmount;
    /**
     * 本次开发提成金额
     */
    @JsonProperty("currentDevAmount")
    private BigDecimal currentDevAmount;
    /**
     * 本次售后提成金额
     */
    @JsonProperty("currentAfterSalesAmount")
    private BigDecimal currentAfterSalesAmount;
    /**
     * 本次售前提成金额
     */
    @JsonProperty("currentPreSalesAmount")
    private BigDecimal currentPreSalesAmount;
    /**
     * 应发提成金额
     */
    @JsonProperty("payableAmount")
    private BigDecimal payableAmount;
    /**
     * 应发区域提成金额
     */
    @JsonProperty("payableRegionAmount")
    private BigDecimal payableRegionAmount;
    /**
     * 应发商务提成金额
     */
    @JsonProperty("payableBusinessAmount")
    private BigDecimal payableBusinessAmount;
    /**
     * 应发实施提成金额
     */
    @JsonProperty("payableImplAmount")
    private BigDecimal payableImplAmount;
    /**
     * 应发开发提成金额
     */
    @JsonProperty("payableDevAmount")
    private BigDecimal payableDevAmount;
    /**
     * 应发售后提成金额
     */
    @JsonProperty("payableAfterSalesAmount")
    private BigDecimal payableAfterSalesAmount;
    /**
     * 应发售前提成金额
     */
    @JsonProperty("payablePreSalesAmount")
    private BigDecimal payablePreSalesAmount;
    /**
     * 公式计算过程
     */
    @JsonProperty("calcProcess")
    private String calcProcess;
    /**
     * 回款信息集合
     */
    @JsonProperty("returnAmountList")
    private List<ReturnAmountDTO> returnAmountList;
    /**
     * 提成人员集合
     */
    @JsonProperty("userList")
    private List<SaleBonusAuditItemEntity> userList;
    /**
     * 合同项目集合
     */
    @JsonProperty("projectList")
    private List<ProjectDTO> projectList;
}
