/*
 * Lists seven kinds of project-report stage-trend entries, each with a fixed integer code from 1
 * to 7 and a display text; there is no reverse lookup, so a stored code must be matched against
 * getType() by the caller.
 */
package com.zenrelix.visit.utils;

/**
 * 项目报备阶段动态类型
 */
public enum ProjectReportStageTrendsTypeEnum {
    /** 商机销售阶段 */
    SALE_STAGE(1, "销售阶段"),
    /** 项目阶段 */
    PROJECT_STAGE(2, "项目阶段"),
    /** 拜访跟进 */
    VISIT(3, "拜访跟进"),
    /** 转移 */
    TRANSFER(4, "转移"),
    /** 暂停 */
    STOP(5, "暂停"),
    /** 取消暂停 */
    CANCEL_STOP(6, "取消暂停"),
    /** 取消报备 */
    CANCLE(7, "取消报备");

    private Integer type;
    private String desc;

    ProjectReportStageTrendsTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
