/*
 * Carries one after-sales inspection task as a flat data object for JSON exchange. It combines
 * task, customer, contact, location, execution and evaluation fields with nested target,
 * attachment and product lists and an evaluation entity. Lombok generates the accessors that
 * Jackson uses to read and write each field, and each @JsonProperty fixes the JSON key to the
 * field's own name.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import com.zenrelix.visit.entity.VisitFollowEvaluateEntity;
import com.zenrelix.visit.model.after_sales_inspect_task_batch.AfterSalesInspectTaskProductModel;
import com.zenrelix.visit.model.after_sales_inspect_template.AfterSalesInspectTargetModel;
import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class AfterSalesInspectTaskInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("optionName")
    private String optionName;
    @JsonProperty("taskBatchId")
    private String taskBatchId;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("grade")
    private String grade;
    @JsonProperty("gradeName")
    private String gradeName;
    @JsonProperty("region")
    private String region;
    @JsonProperty("regionName")
    private String regionName;
    @JsonProperty("inspectUserId")
    private String inspectUserId;
    @JsonProperty("assistUser")
    private String assistUser;
    /**
     * The day-only pattern in GMT+8 drops the time of day, so an instant at 20:00 UTC is written
     * as the next calendar day. Incoming JSON must use the same yyyy-MM-dd form, and the other
     * annotated Date fields follow the same rule.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("enabledMarkCode")
    private String enabledMarkCode;
    @JsonProperty("description")
    private String description;
    @JsonProperty("assignRemark")
    private String assignRemark;
    @JsonProperty("executionResults")
    private String executionResults;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("executionStartTime")
    private Date executionStartTime;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("executionEndTime")
    private Date executionEndTime;
    /**
     * Unlike the start and end fields, these dates have no format annotation, so they are written
     * in the mapper's default date form.
     */
    @JsonProperty("executionTime")
    private List<Date> executionTime;
    @JsonProperty("name")
    private String name;
    @JsonProperty("companyName")
    private String companyName;
    @JsonProperty("targetList")
    private List<AfterSalesInspectTargetModel> targetList;
    @JsonProperty("templateName")
    private String templateName;
    @JsonProperty("taskType")
    private String taskType;
    @JsonProperty("qrCodeUrl")
    private String qrCodeUrl;
    @JsonProperty("actInspectUser")
    private String actInspectUser;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("actInspectTime")
    private Date actInspectTime;
    @JsonProperty("addressLng")
    private String addressLng;
    @JsonProperty("addressLat")
    private String addressLat;
    @JsonProperty("locationAddress")
    private String locationAddress;
    @JsonProperty("contactId")
    private String contactId;
    @JsonProperty("contactName")
    private String contactName;
    @JsonProperty("contactPhone")
    private String contactPhone;
    @JsonProperty("inspectRemark")
    private String inspectRemark;
    @JsonProperty("isEvaluate")
    private Integer isEvaluate;
    @JsonProperty("evaluateId")
    private String evaluateId;
    /**
     * This is a Long rather than a Date, so no pattern applies and it is serialized as a plain
     * number.
     */
    @JsonProperty("evaluateTime")
    private Long evaluateTime;
    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList;
    @JsonProperty("allAttachmentList")
    private List<AfterSalesAttachmentModel> allAttachmentList;
    private List<AfterSalesInspectTaskProductModel> productList;
    private VisitFollowEvaluateEntity evaluateEntity;
}
