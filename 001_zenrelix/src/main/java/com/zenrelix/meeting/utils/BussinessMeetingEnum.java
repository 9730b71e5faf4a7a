/*
 * Maps short string codes used by meeting plans to Chinese display labels, covering plan kinds,
 * work status marks, page names, report types, sort orders and vote results. getByCode scans the
 * constants in declaration order and returns the label of the first one whose type matches.
 * getAllToMap builds a new map keyed by type on every call, and a later constant overwrites an
 * earlier one with the same code. Several codes are shared, such as "monthPlan",
 * "leaderArrangement", "monthReport" and "reject", so the two lookups can disagree.
 */
package com.zenrelix.meeting.utils;

import java.util.HashMap;
import java.util.Map;

public enum BussinessMeetingEnum {

    MONTH_PLAN("monthPlan","月计划"),
    WEEK_PLAN("weekPlan","周计划"),
    LEADER_ARRANGEMENT_PLAN("leaderArrangement","领导督办"),
    TEMPORARY_ADD_PLAN("monthAdd","临时新增"),
    MONTH_REPORT_PLAN("monthReport","月汇报"),
    DRAFT_ENABLEDMARK("draft","草稿"),
    PLAN_ENABLEDMARK("plan","计划"),
    NORMAL_ENABLEDMARK("normal","正常"),
    DISCONTINUE_ENABLEDMARK("discontinue","暂停"),
    COMPLETED_ENABLEDMARK("completed","完成"),
    DELAYCOMPLETED_ENABLEDMARK("delayComplete","延迟完成"),
    TERMINATION_ENABLEDMARK("termination","终止"),
    DELAY_ENABLEDMARK("delay","延迟"),
    CHECKANDACCEPT_ENABLEDMAwRK("checkAndAccept","已确认"),
    REJECT_ENABLEDMARK("reject","驳回"),
    MONTHPLAN_PAGE("monthPlan","月计划页面"),
    WEEKPROGRESS_PAGE("weekProgress","周进展页面"),
    MONTH_MEETING_PAGE("monthMeeting","月会议页面"),
    JINGYING_PAGE("jingying","经营会页面"),
    REPORT_TYPE_JINGYING("reportJingying","汇报到经营会"),
    REPORT_TYPE_MONTH("monthReport","汇报到月会"),
    REPORT_TYPE_NO("noSubmit","未汇报工作"),
    SORT_WORKTYPE("leaderArrangement","工作进展页面督办事项排在最前面"),
    /**
     * The type here is a comma-separated list of status codes in display priority order, not a
     * single code.
     */
    SORT_ENABLEDMARK("normal,delay,discontinue,termination,checkAndAccept,reject,delayComplete,completed","工作进展页面状态排序"),
    CHILD_PLAN_SORT("normal,delay,checkAndAccept,reject,delayComplete,completed,discontinue,termination","子计划排序值"),
    VOTE_APPROVE("approve","同意"),
    VOTE_REJECT("reject","不同意"),
    RECORD_SUBMIT_TYPE("submitRecord","提交类型"),
    ;
    private String type;
    private String desc;

    /**
     * Returns null when nothing matches, including for a null code. For a shared code the earliest
     * constant wins: getByCode("reject") gives 驳回, not 不同意.
     */
    public static String getByCode(String code){
        for (BussinessMeetingEnum status : BussinessMeetingEnum.values()) {
            if (status.getType().equals(code)) {
                return status.getDesc();
            }
        }
        return  null;
    }
    public String getType() {
        return type;
    }

    /**
     * Setters change the enum constant itself, so a new value is seen by every user of it and by
     * later lookups.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    BussinessMeetingEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * 获取map类型
     * @return 以type为键的枚举映射
     */
    public static Map<String, BussinessMeetingEnum> getAllToMap(){
        // For duplicate codes the last constant put wins, so "monthPlan" maps to MONTHPLAN_PAGE
        // and "reject" to VOTE_REJECT, the opposite of what getByCode returns.
        Map<String, BussinessMeetingEnum> map = new HashMap<>();
        for(BussinessMeetingEnum alarmType : values()){
            map.put(alarmType.getType(),alarmType);
        }
        return map;
    }
}
