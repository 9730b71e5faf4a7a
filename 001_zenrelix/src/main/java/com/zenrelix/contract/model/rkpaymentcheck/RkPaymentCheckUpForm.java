/*
 * Form for a payment check record sent through the workflow engine. It extends FlowTaskRequest
 * with the record's fields and its payment lines. Lombok generates the accessors, and Jackson
 * binds each annotated field to the JSON key of the same name.
 */
package com.zenrelix.contract.model.rkpaymentcheck;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class RkPaymentCheckUpForm extends FlowTaskRequest {
    private String id;
    /**
     * Each key maps to a list of strings, so one key can hold several candidates.
     */
    private Map<String, List<String>> candidateList;
    @JsonProperty("checkDate")
    private String checkDate;
    @JsonProperty("checkCode")
    private String checkCode;
    @JsonProperty("checkPaymentDate")
    private String checkPaymentDate;
    @JsonProperty("checkerId")
    private String checkerId;
    /**
     * The amount is a String here, unlike the BigDecimal search filter, so Jackson does not parse
     * it as a number when reading JSON.
     */
    @JsonProperty("accumulatePaymentAmount")
    private String accumulatePaymentAmount;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * Times are held as Long values, while the dates above are Strings.
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private Long creatorTime;
    @JsonProperty("enableMark")
    private String enableMark;
    private List<RkPaymentVo> payList;
}
