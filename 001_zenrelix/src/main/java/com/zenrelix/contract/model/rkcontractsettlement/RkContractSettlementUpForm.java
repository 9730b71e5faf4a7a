/*
 * Holds contract settlement figures as a mutable bean that Jackson fills from JSON and writes back
 * out. Lombok's @Data generates the getters, setters, equals, hashCode and toString, so the class
 * has no logic of its own.
 */
package com.zenrelix.contract.model.rkcontractsettlement;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkContractSettlementUpForm {
    /**
     * Has no annotation, so Jackson binds it through the generated accessors under the name id.
     */
    private String id;
    @JsonProperty("contractId")
    private String contractId;
    @JsonProperty("contractCompanyId")
    private String contractCompanyId;
    @JsonProperty("baseFeeRate")
    private BigDecimal baseFeeRate;
    @JsonProperty("baseFeeAmount")
    private BigDecimal baseFeeAmount;
    @JsonProperty("thisBaseAmount")
    private BigDecimal thisBaseAmount;
    @JsonProperty("settlementAmount")
    private BigDecimal settlementAmount;
    @JsonProperty("notSettlementAmount")
    private BigDecimal notSettlementAmount;
    @JsonProperty("commissionRate")
    private BigDecimal commissionRate;
    /**
     * Integer rather than int, so a missing JSON key leaves null instead of zero.
     */
    @JsonProperty("settlementCount")
    private Integer settlementCount;
    @JsonProperty("settlementCondition")
    private BigDecimal settlementCondition;
    @JsonProperty("currentSettlementRate")
    private BigDecimal currentSettlementRate;
    @JsonProperty("newSettlementDate")
    private Date newSettlementDate;
    @JsonProperty("returnSettlementAmount")
    private BigDecimal returnSettlementAmount;
    @JsonProperty("sumSettlementAmount")
    private BigDecimal sumSettlementAmount;
}
