/*
 * Enumerates project lifecycle states, from draft and start approval through implementation, trial
 * run and acceptance to after-sales transfer, end, pause or cancellation, each as a stored code
 * and Chinese label. getAllToMap indexes the constants by code for reverse lookup.
 */
package com.zenrelix.contract.utils;

import java.util.HashMap;
import java.util.Map;

public enum ProjectStateEnum {
    stop_state("stop","暂停"),
    CANCELLATION_state("cancellation","作废"),
    pass_state("pass","审批通过"),
    /**
     * start_draft and notStartApply carry the same label, so a label alone cannot tell them apart;
     * compare codes instead.
     */
    start_draft_state("start_draft","未申请开工"),
    notStartApply_state("notStartApply","未申请开工"),
    startAudit_state("startAudit","开工审核中"),
    unassigned_state("unassigned","未分派"),
    unassigned_project_state("unassignedProject","未指定项目负责人"),
    notEntered_state("notEntered","未开工"),
    inOperation_state("inOperation","实施中"),
    testRun_state("testRun","试运行"),
    toBeAccepted_state("toBeAccepted","验收申请中"),
    accepted("accepted","已验收"),
    toAfterSales_state("toAfterSales","已转售后"),
    toAfterSales_state_apply("toAfterSalesApply","转移售后申请"),
    change_header_apply("changeHeaderApply","变更项目经理申请"),
    end_state("end","已结束"),

    new_project("newProject","新立项"),
    extension("extension","延期")
    ;

    private String state;

    private String desc;

    ProjectStateEnum(String state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Builds a new map on each call; for example get("inOperation") returns inOperation_state, and
     * a code not listed returns null.
     */
    public static Map<String, ProjectStateEnum> getAllToMap() {
        Map<String, ProjectStateEnum> map = new HashMap<>();
        for (ProjectStateEnum alarmType : ProjectStateEnum.values()) {
            map.put(alarmType.getState(), alarmType);
        }
        return map;
    }
}
