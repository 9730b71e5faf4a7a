package com.zenrelix.meeting.model.otmeetingimportantwork;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 重点工作信息
 */
@Data
public class OtMeetingImportantWorkInfoVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 会议id
     */
    @JsonProperty("meetingId")
    private String meetingId;

    /**
     * 报送时间
     */
    @JsonProperty("reportingTime")
    private Long reportingTime;

    /**
     * 提交时间
     */
    @JsonProperty("submitTime")
    private Long submitTime;

    /**
     * 责任部门
     */
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;

    /**
     * 工作事项
     */
    @JsonProperty("workItem")
    private String workItem;

    /**
     * 业务类型
     */
    @JsonProperty("businessType")
    private String businessType;

    /**
     * 工作类型
     */
    @JsonProperty("workType")
    private String workType;

    /**
     * 工作进展
     */
    @JsonProperty("workProgress")
    private String workProgress;

    /**
     * 工作状态
     */
    @JsonProperty("workState")
    private String workState;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 开始时间
     */
    @JsonProperty("startTime")
    private Long startTime;

    /**
     * 结束时间
     */
    @JsonProperty("endTime")
    private Long endTime;

    /**
     * 总体进度
     */
    @JsonProperty("overallProgress")
    private String overallProgress;

    /**
     * 需协调事项
     */
    @JsonProperty("needCooperate")
    private String needCooperate;

    /**
     * 协同部门
     */
    @JsonProperty("cooperateDepartment")
    private String cooperateDepartment;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;

    /**
     * 审核意见
     */
    @JsonProperty("verifyOpinion")
    private String verifyOpinion;

    /**
     * 周次
     */
    @JsonProperty("weeks")
    private String weeks;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 延期说明
     */
    @JsonProperty("delayDescription")
    private String delayDescription;

    /**
     * 父级id
     */
    @JsonProperty("parentId")
    private String parentId;

    /**
     * 对象类型
     */
    @JsonProperty("objectType")
    private String objectType;

    /**
     * 提交人
     */
    @JsonProperty("submitUser")
    private String submitUser;

    /**
     * 工作状态名称
     */
    @JsonProperty("workStateName")
    private String workStateName;

    /**
     * 工作类型名称
     */
    @JsonProperty("workTypeName")
    private String workTypeName;
}
