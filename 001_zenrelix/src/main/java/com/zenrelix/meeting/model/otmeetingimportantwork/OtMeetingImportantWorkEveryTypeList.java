/*
 * Holds per-category counts of important-work entries for one view, such as this week, last week,
 * leader arrangements, risks and next week's plans.
 */
package com.zenrelix.meeting.model.otmeetingimportantwork;

import lombok.Data;

/**
 * The counts are `Integer`s, so an unset category reads as null, not 0.
 */
@Data
public class OtMeetingImportantWorkEveryTypeList {

    /** 本周 */
    private Integer thisWeekNumber;
    /** 上周 */
    private Integer previousWeekNumber;
    /** 领导安排 */
    private Integer leaderArrangementNumber;
    /** 风险和问题 */
    private Integer raiseIssuesNumber;
    /** 下周工作设想和计划 */
    private Integer planNumber;
}
