/*
 * Carries one after-sales repair record out to JSON clients as a flat row, with raw ids and codes
 * beside their display text and the creation time written as text. Lombok generates the getters
 * Jackson reads, so every field, annotated or not, is written under its own field name.
 */
package com.zenrelix.visit.model.after_sales_repair;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class AfterSalesRepairListVO {
    private String id;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 进度
     */
    @JsonProperty("schedule")
    private String schedule;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 优先级
     */
    @JsonProperty("priority")
    private String priority;

    /**
     * 优先级文字
     */
    private String priorityName;

    /**
     * 状态
     */
    @JsonProperty("state")
    private String state;

    /**
     * 状态文字
     */
    private String stateName;

    /**
     * 描述
     */
    @JsonProperty("describes")
    private String describes;

    /**
     * 附件
     */
    @JsonProperty("accessory")
    private String accessory;

    /**
     * 快递单号
     */
    @JsonProperty("trackingNumber")
    private String trackingNumber;

    /**
     * 讲解员id
     */
    @JsonProperty("explainUserId")
    private String explainUserId;

    /**
     * 讲解场地
     */
    @JsonProperty("explainSite")
    private String explainSite;

    /**
     * 中间人
     */
    @JsonProperty("middlemanName")
    private String middlemanName;

    /**
     * 主拆人员
     */
    @JsonProperty("masterUserId")
    private String masterUserId;

    /**
     * 主装人员
     */
    @JsonProperty("masterPorter")
    private String masterPorter;

    /**
     * 任务场地
     */
    @JsonProperty("taskSite")
    private String taskSite;

    /**
     * Holds the creator's id, while creatorUserName below carries the readable name, the same
     * code-plus-text pairing used for priority and state.
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 工作单创建人
     */
    private String creatorUserName;

    /**
     * Written as text in GMT+8 rather than as epoch milliseconds, so an instant at 00:00:00 UTC is
     * shown with the time 08:00:00.
     */
    @JsonFormat(
            pattern = "yyyy-MM-dd HH:mm:ss",
            timezone = "GMT+8"
    )
    @JsonProperty("creatorTime")
    private Date creatorTime;
}
