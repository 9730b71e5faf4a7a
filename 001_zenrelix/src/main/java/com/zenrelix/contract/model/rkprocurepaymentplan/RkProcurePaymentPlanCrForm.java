/*
 * Binds a JSON object to a flat payment plan record: Jackson maps each camelCase key to the field
 * of the same name, and Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString. The class holds no logic or validation, so any field absent from the JSON stays null.
 */
package com.zenrelix.contract.model.rkprocurepaymentplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class RkProcurePaymentPlanCrForm {
    @JsonProperty("id")
    private String id;
    @JsonProperty("procureId")
    private String procureId;
    @JsonProperty("companyId")
    private String companyId;
    /**
     * payDate and expectedDate are Long rather than a date type, so JSON must send whole numbers;
     * a formatted date string fails binding.
     */
    @JsonProperty("payDate")
    private Long payDate;
    @JsonProperty("paymentType")
    private String paymentType;
    @JsonProperty("paymentTypeName")
    private String paymentTypeName;
    @JsonProperty("paymentTypeEnCode")
    private String paymentTypeEnCode;
    /**
     * BigDecimal keeps amounts and ratios exact, avoiding the binary rounding that double would
     * add.
     */
    @JsonProperty("paymentAmount")
    private BigDecimal paymentAmount;
    @JsonProperty("paymentRatio")
    private BigDecimal paymentRatio;
    @JsonProperty("paidAmount")
    private BigDecimal paidAmount;
    @JsonProperty("paidRatio")
    private BigDecimal paidRatio;
    @JsonProperty("expectedDate")
    private Long expectedDate;
    @JsonProperty("procureName")
    private String procureName;
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;
    @JsonProperty("planNum")
    private String planNum;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("description")
    private String description;
    @JsonProperty("oldPaidAmount")
    private BigDecimal oldPaidAmount;
    @JsonProperty("oldPaidRatio")
    private BigDecimal oldPaidRatio;
    @JsonProperty("paymentPlanFlag")
    private String paymentPlanFlag;
}
