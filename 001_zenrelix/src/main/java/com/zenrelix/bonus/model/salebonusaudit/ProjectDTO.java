package com.zenrelix.bonus.model.salebonusaudit;

import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * @Description: 项目数据传输对象
 **/
@Data
public class ProjectDTO {
    /**
     * 项目ID
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 销售合同编号
     */
    @JsonProperty("projectNo")
    private String projectNo;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 项目收入类别
     */
    @JsonProperty("projectIncomeType")
    private String projectIncomeType;

    /**
     * 项目税率
     */
    @JsonProperty("projectTaxRate")
    private String projectTaxRate;

    /**
     * 折算率
     */
    @JsonProperty("projectRatio")
    private BigDecimal projectRatio;

    /**
     * 项目合同金额
     */
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;

    /**
     * 计薪开始日期
     */
    @JsonProperty("projectStartDate")
    private Date projectStartDate;

    /**
     * 验收完成时间
     */
    @JsonProperty("projectAcceptanceTime")
    private Date projectAcceptanceTime;

    /**
     * 回款金额
     */
    @JsonProperty("projectReturnAmount")
    private BigDecimal projectReturnAmount;

    /**
     * 回款比例
     */
    @JsonProperty("projectReturnRatio")
    private BigDecimal projectReturnRatio;

    /**
     * 增量回款金额
     */
    @JsonProperty("projectReturnAmountAdd")
    private BigDecimal projectReturnAmountAdd;

    /**
     * 增量回款比例
     */
    @JsonProperty("projectReturnRatioAdd")
    private BigDecimal projectReturnRatioAdd;

    /**
     * 最新回款日期
     */
    @JsonProperty("latestReturnDate")
    private Date latestReturnDate;

    /**
     * 项目状态
     */
    @JsonProperty("projectState")
    private String projectState;

    /**
     * 产品类别
     */
    @JsonProperty("productType")
    private String productType;

    /**
     * 产品ID
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * 产品编码
     */
    @JsonProperty("productCode")
    private String productCode;

    /**
     * 定制化编码
     */
    @JsonProperty("customizationCode")
    private String customizationCode;

    /**
     * 最低中标价
     */
    @JsonProperty("lowestPrice")
    private BigDecimal lowestPrice;

    /**
     * 最高中标价
     */
    @JsonProperty("highestPrice")
    private BigDecimal highestPrice;

    /**
     * 核算收入
     */
    @JsonProperty("accountAmount")
    private BigDecimal accountAmount;

    /**
     * 核算收入（区域）
     */
    @JsonProperty("accountRegionAmount")
    private BigDecimal accountRegionAmount;

    /**
     * 核算收入（商务）
     */
    @JsonProperty("accountBusinessAmount")
    private BigDecimal accountBusinessAmount;

    /**
     * 核算收入（交付）
     */
    @JsonProperty("accountImplAmount")
    private BigDecimal accountImplAmount;

    /**
     * 核算收益（研发）
     */
    @JsonProperty("accountDevAmount")
    private BigDecimal accountDevAmount;

    /**
     * 核算收益（售后）
     */
    @JsonProperty("accountAfterSalesAmount")
    private BigDecimal accountAfterSalesAmount;

    /**
     * 核算收益（售前）
     */
    @JsonProperty("accountPreSalesAmount")
    private BigDecimal accountPreSalesAmount;

    /**
     * 累计回款
     */
    @JsonProperty("totalAmount")
    private BigDecimal totalAmount;

    /**
     * 累计回款（商务）
     */
    @JsonProperty("totalBusinessAmount")
    private BigDecimal totalBusinessAmount;

    /**
     * 累计回款（交付）
     */
    @JsonProperty("totalImplAmount")
    private BigDecimal totalImplAmount;

    /**
     * 累计回款（研发）
     */
    @JsonProperty("totalDevAmount")
    private BigDecimal totalDevAmount;

    /**
     * 累计回款（售后）
     */
    @JsonProperty("totalAfterSalesAmount")
    private BigDecimal totalAfterSalesAmount;

    /**
     * 累计回款（售前）
     */
    @JsonProperty("totalPreSalesAmount")
    private BigDecimal totalPreSalesAmount;

    /**
     * 当期回款
     */
    @JsonProperty("currentAmount")
    private BigDecimal currentAmount;

    /**
     * 当期回款（商务）
     */
    @JsonProperty("currentBusinessAmount")
    private BigDecimal currentBusinessAmount;

    /**
     * 当期回款（交付）
     */
    @JsonProperty("currentImplAmount")
    private BigDecimal currentImplAmount;

    /**
     * 当期回款（研发）
     */
    @JsonProperty("currentDevAmount")
    private BigDecimal currentDevAmount;

    /**
     * 当期回款（售后）
     */
    @JsonProperty("currentAfterSalesAmount")
    private BigDecimal currentAfterSalesAmount;

    /**
     * 当期回款（售前）
     */
    @JsonProperty("currentPreSalesAmount")
    private BigDecimal currentPreSalesAmount;

    /**
     * 本期奖金
     */
    @JsonProperty("payableAmount")
    private BigDecimal payableAmount;

    /**
     * 本期奖金（商务）
     */
    @JsonProperty("payableBusinessAmount")
    private BigDecimal payableBusinessAmount;

    /**
     * 本期奖金（交付）
     */
    @JsonProperty("payableImplAmount")
    private BigDecimal payableImplAmount;

    /**
     * 本期奖金（研发）
     */
    @JsonProperty("payableDevAmount")
    private BigDecimal payableDevAmount;

    /**
     * 本期奖金（售后）
     */
    @JsonProperty("payableAfterSalesAmount")
    private BigDecimal payableAfterSalesAmount;

    /**
     * 本期奖金（售前）
     */
    @JsonProperty("payablePreSalesAmount")
    private BigDecimal payablePreSalesAmount;

    /**
     * 目标人列表
     */
    @JsonProperty("userList")
    private List<SaleBonusAuditItemEntity> userList;
}
