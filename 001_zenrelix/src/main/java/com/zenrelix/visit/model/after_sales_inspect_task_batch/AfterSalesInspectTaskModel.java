/*
 * Carries one after-sales inspection task as a flat record, adding customer, contact, execution,
 * follow-up call and status fields to the batch list view it extends. Jackson reads and writes it
 * as JSON, and Lombok supplies the accessors. Most fields name their JSON key with @JsonProperty.
 * The fields without it (customerName, assistUser, taskBatchId, productName, departmentName,
 * inspectUserId) still appear in JSON under their field names, through the generated getters and
 * setters. evaluateTime is the one field with a fixed text format: it is written as yyyy-MM-dd in
 * GMT+8, so its time of day is dropped. The other time values are kept as Long or String.
 */
package com.zenrelix.visit.model.after_sales_inspect_task_batch;

import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * By default, Lombok's generated equals and hashCode compare only the fields declared in this
 * class and leave out the inherited batch list fields, so two tasks that differ only in those
 * fields count as equal.
 */
@Data
public class AfterSalesInspectTaskModel extends AfterSalesInspectTaskBatchListVO{

    /**客户id*/
    @JsonProperty("customerId")
    private String customerId;
    /**描述*/
    @JsonProperty("description")
    private String description;
    /**任务干系人*/
    @JsonProperty("taskTrendsUserName")
    private String taskTrendsUserName;
    /**客户名称*/
    @JsonProperty("companyName")
    private String companyName;
    /**执行结果 */
    @JsonProperty("executionResults")
    private String executionResults;
    /**实际巡检执行人员*/
    @JsonProperty("actInspectUser")
    private String actInspectUser;
    /**实际巡检时间*/
    @JsonProperty("actInspectTime")
    private Long actInspectTime;
    /**联系人*/
    @JsonProperty("contactName")
    private String contactName;
    /**联系电话*/
    @JsonProperty("contactPhone")
    private String contactPhone;
    /**是否有回电任务*/
    @JsonProperty("isTelephoneFollow")
    private Integer isTelephoneFollow;
    /**回访时间*/
    @JsonProperty("telephoneFollowTime")
    private Long telephoneFollowTime;
    /**回电id*/
    @JsonProperty("telephoneFollowId")
    private String telephoneFollowId;
    /**有效标志*/
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**有效标志描述*/
    @JsonProperty("enabledMarkDesc")
    private String enabledMarkDesc;
    /**创建时间*/
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**客户名称*/
    private String customerName;
    /**协助人*/
    private String assistUser;
    /**巡检批次Id*/
    private String taskBatchId;
    /**巡检产品*/
    private String productName;
    /**所属部门*/
    private String departmentName;
    /**巡检人Id*/
    private String inspectUserId;
    /**评价时间*/
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("evaluateTime")
    private Date evaluateTime;
    /**执行时间*/
    @JsonProperty("executionTime")
    private String executionTime;
    /**客户id*/
    @JsonProperty("companyId")
    private String companyId;
    /**客户等级*/
    @JsonProperty("grade")
    private String grade;
    /**客户等级名称*/
    @JsonProperty("gradeName")
    private String gradeName;
    /**地区*/
    @JsonProperty("region")
    private String region;
    /**地区名称*/
    @JsonProperty("regionName")
    private String regionName;
    /**地址*/
    @JsonProperty("address")
    private String address;
    /**地址名称*/
    @JsonProperty("addressName")
    private String addressName;

}
