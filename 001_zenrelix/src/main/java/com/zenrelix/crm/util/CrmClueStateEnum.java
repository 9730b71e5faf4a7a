/*
 * Fixed set of clue states, each pairing a string code from "0" to "6" with a display label;
 * getState returns the code and getDesc the label.
 */
package com.zenrelix.crm.util;

/**
 * 线索状态（字典 crmClueState）
 */
public enum CrmClueStateEnum {
    DRAFT_STATE("0", "草稿"),
    AUDIT_STATE("1", "审核中"),
    UNASSIGNED_STATE("2", "待分配"),
    ASSIGNED_STATE("3", "已分配"),
    TRANSFERRED_STATE("4", "已转化"),
    NULLIFY_STATE("5", "已作废"),
    REFUSE_STATE("6", "已驳回");

    private final String state;
    private final String desc;

    CrmClueStateEnum(String state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public String getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
