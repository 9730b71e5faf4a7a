package com.zenrelix.meeting.model.otMeetingGroup;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * <p>写入表格子页的结果</p>
 *
 */
@Data
public class OtMeetingGroupChildInfo {

    /** 重点工作主体表ID...主键id */
    @JsonProperty("id")
    private String id;

    /** 重点工作主体表ID...重点工作主体表的外键 */
    @JsonProperty("parentId")
    private String parentId;

    /** 牵头领导...所属督办目录的ID */
    @JsonProperty("dubanId")
    private String dubanId;

    /** 责任部门...所属责任部门 */
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;

    /** 重点工作事项...写入内容 */
    @JsonProperty("workItem")
    private String workItem;

    /** 未来月计划...写入内容 */
    @JsonProperty("planContent")
    private String planContent;

    /** 上月工作完成情况...写入内容 */
    @JsonProperty("workProgress")
    private String workProgress;

    /** 是否重要...是否重要 */
    @JsonProperty("isImportant")
    private String isImportant;

    /** 时间筛选：开始时间...计划完成时间 */
    @JsonProperty("planMonth")
    private Long planMonth;

    /** 时间筛选：结束时间...实际完成时间 */
    @JsonProperty("planEndtime")
    private Long planEndtime;

    /** Y_是，N_否...Y_是，N_否 */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /** 创建时间戳...创建时间戳 */
    @JsonProperty("writeDate")
    private Long writeDate;

    /** 是否月度汇报...是否月度汇报 */
    @JsonProperty("isMonthReport")
    private Integer isMonthReport;

    /** 协同部门...写入内容 */
    @JsonProperty("coordinationId")
    private String coordinationId;

    /** 是否子项，默认true */
    @JsonProperty("isChild")
    private boolean isChild = true;

    /**注意这个只能写Long类型number*/
    @JsonProperty("ACTUAL_ENDTIME")
    private Long actualEndtime;

    /**工作类型:new字典formatter*/
    @JsonProperty("reportType")
    private String reportType;

    /**注意这个只能写Long类型*/
    @JsonProperty("reportTime")
    private Long reportTime;

    /**report_time_var的类型*/
    @JsonProperty("reportTimeVar")
    private String reportTimeVar;

    /**是否OKR*/
    @TableField("IS_OKR")
    private Integer isOkr;
}
