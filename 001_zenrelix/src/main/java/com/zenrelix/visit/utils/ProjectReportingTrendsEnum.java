/*
 * Lists eight filing-trend actions, each keyed by type with a label. The keys audit, reconsider,
 * judgment, pass and cancel also appear in ProjectReportingEnum, but with different labels there.
 */
package com.zenrelix.visit.utils;

/**
 * 立项动态枚举类
 */
public enum ProjectReportingTrendsEnum {
    /** 新建*/
    CREATE_NODE("create","新建"),
    /** 审批*/
    AUDIT_NODE("audit","审批"),
   /** 提交 立项发起 （复议）*/
    TO_RECONSIDER_NODE("toReconsider","提交复议"),
    /** 复议*/
    RECONSIDER_NODE("reconsider","复议"),
    /** 提交裁决 （复议）*/
    TO_JUDGMENT_NODE("toJudgment","提交裁决"),
    /** 裁决*/
    JUDGMENT_NODE("judgment","裁决"),
    /** 通过*/
    PASS_NODE("pass","通过"),
    /** 取消个管创建的备案*/
    CANCEL_NODE("cancel","取消");

    private String type;
    private String desc;

    public String getType() {
        return type;
    }

    /**
     * As in the other enums, these setters mutate the constant for every caller.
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

    ProjectReportingTrendsEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
