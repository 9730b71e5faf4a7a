/*
 * Binds a JSON task-update form through Jackson. Each @JsonProperty name matches its field name.
 * The form carries an operation type, a list of selected ids, an acceptor and an execution date
 * window, plus filter fields that repeat the export model's. Here followTime and executionEndTime
 * are single Long values rather than string lists.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskdetail;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class AfterSalesTelephoneTaskDetailUpForm {

    private String id;
    @JsonProperty("operationType")
    private String operationType;
    /**
     * Jackson leaves this null, not empty, when the key is absent from the JSON.
     */
    @JsonProperty("multipleSelectionIdList")
    private List<String> multipleSelectionIdList;
    @JsonProperty("acceptorId")
    private String  acceptorId;
    @JsonProperty("executionStartDate")
    private Date executionStartDate;
    @JsonProperty("executionEndDate")
    private Date executionEndDate;
    @JsonProperty("taskName")
    private String taskName;
    @JsonProperty("type")
    private String type;
    @JsonProperty("templateType")
    private String templateType;
    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("customerId")
    private String customerId;
    /**
     * Because this is a single Long, Jackson by default cannot bind a JSON array here.
     */
    @JsonProperty("followTime")
    private Long followTime;
    @JsonProperty("executionEndTime")
    private Long executionEndTime;
    @JsonProperty("followUser")
    private String followUser;
    @JsonProperty("isQuestion")
    private String isQuestion;
}
