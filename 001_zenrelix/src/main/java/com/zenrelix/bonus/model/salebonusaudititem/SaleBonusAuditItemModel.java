/*
 * Holds one contract-level row of a sales bonus audit as a plain data holder. Lombok's @Data
 * generates its accessors, equals, hashCode and toString, and Jackson maps each field to a JSON
 * property of the same name. Dates travel as day-only text in GMT+8 and amounts as BigDecimal.
 * Three display-name fields carry CustomizeSort annotations that pair them with the column to sort
 * by.
 */
package com.zenrelix.bonus.model.salebonusaudititem;

import com.zenrelix.utils.CustomizeSort;
import com.zenrelix.utils.CustomizeSortTypeEnum;
import com.zenrelix.utils.UseDictTypeEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class SaleBonusAuditItemModel {

    @JsonProperty("id")
    private String id;

    @JsonProperty("bonusId")
    private String bonusId;

    @JsonProperty("contractId")
    private String contractId;

    @JsonProperty("contractNo")
    private String contractNo;

    @JsonProperty("contractName")
    private String contractName;

    @JsonProperty("agentId")
    private String agentId;

    @JsonProperty("agentName")
    private String agentName;

    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("customerName")
    private String customerName;

    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;

    @JsonProperty("contractReturnAmount")
    private BigDecimal contractReturnAmount;

    @JsonProperty("contractReturnRatio")
    private BigDecimal contractReturnRatio;

    @JsonProperty("contractReturnAmountAdd")
    private BigDecimal contractReturnAmountAdd;

    @JsonProperty("contractReturnRatioAdd")
    private BigDecimal contractReturnRatioAdd;

    /**
     * Written as yyyy-MM-dd in GMT+8, so an instant at 20:00 UTC is already past midnight there
     * and is written with the next calendar day. Parsing such text yields midnight GMT+8, and the
     * time of day is lost.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("signDate")
    private Date signDate;

    @JsonProperty("contractType")
    private String contractType;

    /**
     * Sorting by this display name is pointed at the contract_type column through the contractType
     * dictionary, with the dictionary matched by ID.
     */
    @CustomizeSort(tableFiled = "contract_type", sortType = CustomizeSortTypeEnum.Dictionary, dictionary = "contractType", dictType = UseDictTypeEnum.ID)
    @JsonProperty("contractTypeName")
    private String contractTypeName;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("projectNo")
    private String projectNo;

    @JsonProperty("projectName")
    private String projectName;

    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;

    /**
     * The project dates below use the same day-only GMT+8 format as signDate, so any time of day
     * is dropped when they are written.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("projectStartDate")
    private Date projectStartDate;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("projectAcceptanceTime")
    private Date projectAcceptanceTime;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("accountDate")
    private Date accountDate;

    @JsonProperty("bonusType")
    private String bonusType;

    /**
     * Unlike contractTypeName, this dictionary is matched by ENCODE rather than ID, while sorting
     * still targets the bonus_type column.
     */
    @CustomizeSort(tableFiled = "bonus_type", sortType = CustomizeSortTypeEnum.Dictionary, dictionary = "bonusType", dictType = UseDictTypeEnum.ENCODE)
    @JsonProperty("bonusTypeName")
    private String bonusTypeName;

    @JsonProperty("userId")
    private String userId;

    @JsonProperty("departmentTree")
    private String departmentTree;

    @JsonProperty("departmentTreeName")
    private String departmentTreeName;

    @JsonProperty("department")
    private String department;

    @JsonProperty("departmentName")
    private String departmentName;

    @JsonProperty("departmentOne")
    private String departmentOne;

    @JsonProperty("departmentOneName")
    private String departmentOneName;

    /**
     * The amounts are BigDecimal so sums and comparisons stay exact in decimal. No field has a
     * default, so any of them can be null when the source omits it.
     */
    @JsonProperty("payableAmount")
    private BigDecimal payableAmount;

    @JsonProperty("adjustAmount")
    private BigDecimal adjustAmount;

    @JsonProperty("actualAmount")
    private BigDecimal actualAmount;

    @JsonProperty("paidAmount")
    private BigDecimal paidAmount;

    @JsonProperty("pendingAmount")
    private BigDecimal pendingAmount;

    @JsonProperty("description")
    private String description;

    @JsonProperty("bonusBatchId")
    private String bonusBatchId;

    @JsonProperty("companyId")
    private String companyId;

    /**
     * Sorting on the company name is pointed at the company_id column with the COMPANY sort type
     * and no dictionary attributes.
     */
    @JsonProperty("companyName")
    @CustomizeSort(tableFiled = "company_id", sortType = CustomizeSortTypeEnum.COMPANY)
    private String companyName;

    @JsonProperty("positionId")
    private String positionId;

    @JsonProperty("positionName")
    private String positionName;

    @JsonProperty("userName")
    private String userName;

    @JsonProperty("salerName")
    private String salerName;

    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    @JsonProperty("auditStatus")
    private String auditStatus;

    @JsonProperty("batchStatus")
    private String batchStatus;

    @JsonProperty("contractProfit")
    private BigDecimal contractProfit;

    @JsonProperty("contractProfitRate")
    private BigDecimal contractProfitRate;

    @JsonProperty("totalRegionAmount")
    private BigDecimal totalRegionAmount;

    @JsonProperty("totalBusinessAmount")
    private BigDecimal totalBusinessAmount;

}
