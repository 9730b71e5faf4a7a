/*
 * Carries one after-sales repair record as a JSON view object. Jackson maps each annotated field
 * to its named property, and the nested detail entries are mapped through their own view type.
 */
package com.zenrelix.visit.model.after_sales_repair;

import com.zenrelix.visit.model.after_sales_repair_detail.AfterSalesRepairDetailListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class AfterSalesRepairInfoVO {

    @JsonProperty("id")
    private String id;

    @JsonProperty("state")
    private String state;

    /**
     * With no annotation, Jackson still serializes this through the Lombok getter under its own
     * field name, separate from the state code above.
     */
    private String stateName;

    @JsonProperty("schedule")
    private String schedule;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("projectName")
    private String projectName;

    @JsonProperty("priority")
    private String priority;

    @JsonProperty("describes")
    private String describes;

    @JsonProperty("accessory")
    private String accessory;

    @JsonProperty("trackingNumber")
    private String trackingNumber;

    @JsonProperty("explainUserId")
    private String explainUserId;

    @JsonProperty("explainSite")
    private String explainSite;

    @JsonProperty("middlemanName")
    private String middlemanName;

    @JsonProperty("masterUserId")
    private String masterUserId;

    @JsonProperty("masterPorter")
    private String masterPorter;

    @JsonProperty("taskSite")
    private String taskSite;

    /**
     * The JSON key oaRecordItemList differs from the Java field name, so clients must send and
     * expect that key.
     */
    @JsonProperty("oaRecordItemList")
    private List<AfterSalesRepairDetailListVO> afterSalesRepairDetailList;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    private String creatorUserName;

    /**
     * Written and parsed as text in the yyyy-MM-dd HH:mm:ss pattern, rendered in GMT+8 rather than
     * the server's default zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
}
