/*
 * Carries one meeting group log record as a plain data holder whose fields Jackson reads and
 * writes under the given JSON keys; Lombok's @Data supplies the accessors, equals, hashCode and
 * toString.
 */
package com.zenrelix.meeting.model.otmeetinggrouplog;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OtMeetingGroupLogListVO  {

    private String id;


    /**
     * 父级ID
     */
    @JsonProperty("parentId")
    private String parentId;

    /**
     * 督办ID
     */
    @JsonProperty("dubanId")
    private String dubanId;

    /**
     * 责任部门分类
     */
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;

    @JsonProperty("workItem")
    private String workItem;

    @JsonProperty("planContent")
    private String planContent;

    @JsonProperty("workProgress")
    private String workProgress;

    @JsonProperty("isImportant")
    private String isImportant;

    /**
     * Written as a date-only string in GMT+8, so the time of day is dropped; an instant late in a
     * UTC day can show as the following date.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("planMonth")
    private Date planMonth;

    /**
     * 结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("planEndtime")
    private Date planEndtime;

@JsonProperty("enabledMark")
    private String enabledMark;

/**
 * Unlike planMonth and planEndtime, the start and end times pass through as raw strings with no
 * date pattern.
 */
@JsonProperty("endTime")
    private String endTime;

@JsonProperty("startTime")
    private String startTime;

    /**
     * 所属企业
     */
@JsonProperty("companyId")
    private String companyId;

    /**
     * 协调部门
     */
@JsonProperty("coordinationDepartment")
    private String coordinationDepartment;

    /**
     * 备注
     */
@JsonProperty("description")
    private String description;

    /**
     * 是否okr跟进
     */
@JsonProperty("isOkr")
    private Integer isOkr;

}
