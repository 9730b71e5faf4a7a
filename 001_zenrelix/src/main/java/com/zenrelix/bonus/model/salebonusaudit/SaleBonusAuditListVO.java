/*
 * Holds one row of a sale bonus audit list as a plain data object: the contract, customer and
 * project facts, return amounts and ratios, and commission figures. The commission figures come as
 * a total plus one amount per role (region manager, business staff, implementation, development,
 * after-sales, pre-sales) in six groups: total, payable, adjusted, actual, paid and pending. The
 * class has no logic of its own: Lombok supplies the accessors, Jackson maps each field to the
 * JSON key named in its JsonProperty, and every Date is written as yyyy-MM-dd in GMT+8. A few
 * display-name fields carry CustomizeSort annotations that pair them with a table column, while
 * MyBatis-Plus TableId marks id as the key column "id".
 */
package com.zenrelix.bonus.model.salebonusaudit;

import com.baomidou.mybatisplus.annotation.TableId;
import com.zenrelix.utils.CustomizeSort;
import com.zenrelix.utils.CustomizeSortTypeEnum;
import com.zenrelix.utils.UseDictTypeEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class SaleBonusAuditListVO {

    /**
     * 主键id
     */
    @TableId("id")
    private String id;

    /**
     * 合同销售员Id
     */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * 合同销售员
     */
    @JsonProperty("salerName")
    private String salerName;

    /**
     * 合同所属部门Id(List)
     */
    @JsonProperty("departmentTree")
    private String departmentTree;

    /**
     * Readable counterpart of departmentTree. Both are plain Strings, so any list form of the
     * department ids or names is encoded inside the string by whatever fills them. This class
     * neither splits nor joins them, and a change to that encoding must be made on both fields
     * together.
     */
    @JsonProperty("departmentTreeName")
    private String departmentTreeName;

    /**
     * 合同所属部门
     */
    @JsonProperty("department")
    private String department;

    /**
     * Readable name for the department id above. Unlike contractTypeName, productTypeName,
     * companyName and salerCompanyName, it carries no CustomizeSort annotation, so this class
     * pairs it with no table column for sorting.
     */
    @JsonProperty("departmentName")
    private String departmentName;

    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 合同编码
     */
    @JsonProperty("contractNo")
    private String contractNo;

    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;

    /**
     * 是否经销商
     */
    @JsonProperty("isAgent")
    private Integer isAgent;

    /**
     * 经销商id
     */
    @JsonProperty("agentId")
    private String agentId;

    /**
     * 经销商名称
     */
    @JsonProperty("agentName")
    private String agentName;

    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 合同金额
     */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;

    /**
     * 合同签订日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("signDate")
    private Date signDate;

    /**
     * 合同类型
     */
    @JsonProperty("contractType")
    private String contractType;

    /**
     * The annotation ties this display name to the column contract_type. Unlike productTypeName,
     * whose annotation names only a column, it also selects the Dictionary sort type, the
     * dictionary key "contractType" and UseDictTypeEnum.ID. The dictionary key here must stay in
     * step with the contractType field it names: renaming either the column or the key means
     * changing this annotation by hand, since nothing ties them together at compile time. The
     * value of contractTypeName itself is not derived in this class and may be null when the row
     * is built without it.
     */
    @CustomizeSort(tableFiled = "contract_type",sortType = CustomizeSortTypeEnum.Dictionary,dictionary = "contractType", dictType = UseDictTypeEnum.ID)
    @JsonProperty("contractTypeName")
    private String contractTypeName;

    /**
     * 产品类型
     */
    @JsonProperty("productType")
    private String productType;

    /**
     * Only tableFiled is given, so sortType, dictionary and dictType take whatever defaults the
     * CustomizeSort annotation declares. The annotation pairs this name with the column
     * product_type, and productType holds the raw value for that same column. If the product type
     * column is renamed, this string must be updated as well, since it is a literal and is not
     * checked against the mapping.
     */
    @CustomizeSort(tableFiled = "product_type")
    @JsonProperty("productTypeName")
    private String productTypeName;

    /**
     * 项目Id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 项目编号
     */
    @JsonProperty("projectNo")
    private String projectNo;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 项目金额
     */
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;

    /**
     * 项目开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("projectStartDate")
    private Date projectStartDate;

    /**
     * 实际项目验收时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("projectAcceptanceTime")
    private Date projectAcceptanceTime;

    /**
     * 合同回款
     */
    @JsonProperty("contractReturnAmount")
    private BigDecimal contractReturnAmount;

    /**
     * 回款新增
     */
    @JsonProperty("contractReturnAmountAdd")
    private BigDecimal contractReturnAmountAdd;

    /**
     * 回款新增比例
     */
    @JsonProperty("contractReturnRatioAdd")
    private BigDecimal contractReturnRatioAdd;

    /**
     * 合同回款比
     */
    @JsonProperty("contractReturnRatio")
    private BigDecimal contractReturnRatio;

    /**
     * 项目回款
     */
    @JsonProperty("projectReturnAmount")
    private BigDecimal projectReturnAmount;

    /**
     * 项目回款比
     */
    @JsonProperty("projectReturnRatio")
    private BigDecimal projectReturnRatio;

    /**
     * 最新一笔回款时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("latestReturnDate")
    private Date latestReturnDate;

    /**
     * 账期
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("accountDate")
    private Date accountDate;

    /**
     * 总提成额(元)
     */
    @JsonProperty("totalAmount")
    private BigDecimal totalAmount;

    /**
     * 是否变更金额
     */
    @JsonProperty("isChangeAmount")
    private String isChangeAmount;

    /**
     * 总地区经理提成额
     */
    @JsonProperty("totalRegionAmount")
    private BigDecimal totalRegionAmount;

    /**
     * 总业务员（项目经理）提成额
     */
    @JsonProperty("totalBusinessAmount")
    private BigDecimal totalBusinessAmount;

    /**
     * 总实施人员提成额
     */
    @JsonProperty("totalImplAmount")
    private BigDecimal totalImplAmount;

    /**
     * 总研发人员提成额
     */
    @JsonProperty("totalDevAmount")
    private BigDecimal totalDevAmount;

    /**
     * 总售后团队提成额
     */
    @JsonProperty("totalAfterSalesAmount")
    private BigDecimal totalAfterSalesAmount;

    /**
     * 总售前团队提成额
     */
    @JsonProperty("totalPreSalesAmount")
    private BigDecimal totalPreSalesAmount;

    /**
     * 总计划应发金额(元)
     */
    @JsonProperty("payableAmount")
    private BigDecimal payableAmount;

    /**
     * 地区经理计划应发金额
     */
    @JsonProperty("payableRegionAmount")
    private BigDecimal payableRegionAmount;

    /**
     * 业务员（项目经理）计划应发金额
     */
    @JsonProperty("payableBusinessAmount")
    private BigDecimal payableBusinessAmount;

    /**
     * 实施人员计划应发金额
     */
    @JsonProperty("payableImplAmount")
    private BigDecimal payableImplAmount;

    /**
     * 研发人员计划应发金额
     */
    @JsonProperty("payableDevAmount")
    private BigDecimal payableDevAmount;

    /**
     * 售后团队计划应发金额
     */
    @JsonProperty("payableAfterSalesAmount")
    private BigDecimal payableAfterSalesAmount;

    /**
     * 售前团队计划应发金额
     */
    @JsonProperty("payablePreSalesAmount")
    private BigDecimal payablePreSalesAmount;

    /**
     * 总提成额-调整(元)
     */
    @JsonProperty("adjustAmount")
    private BigDecimal adjustAmount;

    /**
     * 地区经理提成额-调整
     */
    @JsonProperty("adjustRegionAmount")
    private BigDecimal adjustRegionAmount;

    /**
     * 业务员（项目经理）提成额-调整
     */
    @JsonProperty("adjustBusinessAmount")
    private BigDecimal adjustBusinessAmount;

    /**
     * 实施人员提成额-调整
     */
    @JsonProperty("adjustImplAmount")
    private BigDecimal adjustImplAmount;

    /**
     * 研发人员提成额-调整
     */
    @JsonProperty("adjustDevAmount")
    private BigDecimal adjustDevAmount;

    /**
     * 售后团队提成额-调整
     */
    @JsonProperty("adjustAfterSalesAmount")
    private BigDecimal adjustAfterSalesAmount;

    /**
     * 售前团队提成额-调整
     */
    @JsonProperty("adjustPreSalesAmount")
    private BigDecimal adjustPreSalesAmount;

    /**
     * 总实发金额(元)
     */
    @JsonProperty("actualAmount")
    private BigDecimal actualAmount;

    /**
     * 地区经理实发金额
     */
    @JsonProperty("actualRegionAmount")
    private BigDecimal actualRegionAmount;

    /**
     * 业务员（项目经理）实发金额
     */
    @JsonProperty("actualBusinessAmount")
    private BigDecimal actualBusinessAmount;

    /**
     * 实施人员实发金额
     */
    @JsonProperty("actualImplAmount")
    private BigDecimal actualImplAmount;

    /**
     * 研发人员实发金额
     */
    @JsonProperty("actualDevAmount")
    private BigDecimal actualDevAmount;

    /**
     * 售后团队实发金额
     */
    @JsonProperty("actualAfterSalesAmount")
    private BigDecimal actualAfterSalesAmount;

    /**
     * 售前团队实发金额
     */
    @JsonProperty("actualPreSalesAmount")
    private BigDecimal actualPreSalesAmount;

    /**
     * 总已发提成金额(元)
     */
    @JsonProperty("paidAmount")
    private BigDecimal paidAmount;

    /**
     * 地区经理已发提成金额
     */
    @JsonProperty("paidRegionAmount")
    private BigDecimal paidRegionAmount;

    /**
     * 业务员（项目经理）已发提成金额
     */
    @JsonProperty("paidBusinessAmount")
    private BigDecimal paidBusinessAmount;

    /**
     * 实施人员已发提成金额
     */
    @JsonProperty("paidImplAmount")
    private BigDecimal paidImplAmount;

    /**
     * 研发人员已发提成金额
     */
    @JsonProperty("paidDevAmount")
    private BigDecimal paidDevAmount;

    /**
     * 售后团队已发提成金额
     */
    @JsonProperty("paidAfterSalesAmount")
    private BigDecimal paidAfterSalesAmount;

    /**
     * 售前团队已发提成金额
     */
    @JsonProperty("paidPreSalesAmount")
    private BigDecimal paidPreSalesAmount;

    /**
     * 总未发提成金额(元)
     */
    @JsonProperty("pendingAmount")
    private BigDecimal pendingAmount;

    /**
     * 地区经理未发提成金额
     */
    @JsonProperty("pendingRegionAmount")
    private BigDecimal pendingRegionAmount;

    /**
     * 业务员（项目经理）未发提成金额
     */
    @JsonProperty("pendingBusinessAmount")
    private BigDecimal pendingBusinessAmount;

    /**
     * 实施人员未发提成金额
     */
    @JsonProperty("pendingImplAmount")
    private BigDecimal pendingImplAmount;

    /**
     * 研发人员未发提成金额
     */
    @JsonProperty("pendingDevAmount")
    private BigDecimal pendingDevAmount;

    /**
     * 售后团队未发提成金额
     */
    @JsonProperty("pendingAfterSalesAmount")
    private BigDecimal pendingAfterSalesAmount;

    /**
     * 售前团队未发提成金额
     */
    @JsonProperty("pendingPreSalesAmount")
    private BigDecimal pendingPreSalesAmount;

    /**
     * 审核状态
     */
    @JsonProperty("status")
    private String status;

    /**
     * 审核状态名称
     */
    @JsonProperty("statusName")
    private String statusName;

    /**
     * 合同所属公司Id/分公司Id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 合同所属分公司名称
     */
    @CustomizeSort(tableFiled = "company_id", sortType = CustomizeSortTypeEnum.COMPANY)
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 有效合同金额
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    /**
     * 第三方金额
     */
    @JsonProperty("thirdAmount")
    private BigDecimal thirdAmount;

    /**
     * 合同利润
     */
    @JsonProperty("contractProfit")
    private BigDecimal contractProfit;

    /**
     * 利润点
     */
    @JsonProperty("contractProfitRate")
    private BigDecimal contractProfitRate;

    /**
     * 销售公司
     */
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;

    /**
     * 销售公司名称
     */
    @CustomizeSort(tableFiled = "saler_company_id", sortType = CustomizeSortTypeEnum.COMPANY)
    @JsonProperty("salerCompanyName")
    private String salerCompanyName;

    /**
     * 审核流程id
     */
    @JsonProperty("flowId")
    private String flowId;

    /**
     * 审核流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;

    /**
     * 流程节点状态名称
     */
    @JsonProperty("flowStateName")
    private String flowStateName;

    /**
     * 最新提成id
     */
    @JsonProperty("latestBonusId")
    private String latestBonusId;

    /**
     * 汇总id
     */
    @JsonProperty("summaryId")
    private String summaryId;

    /**
     * 项目营收类型
     */
    @JsonProperty("projectIncomeType")
    private String projectIncomeType;

    /**
     * 项目税率
     */
    @JsonProperty("projectTaxRate")
    private String projectTaxRate;

    /**
     * 项目状态
     */
    @JsonProperty("projectState")
    private String projectState;

}
