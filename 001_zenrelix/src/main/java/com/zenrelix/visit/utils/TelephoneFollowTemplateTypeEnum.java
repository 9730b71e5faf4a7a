/*
 * Lists four phone follow-up template kinds, each with a lowercase string code and a display text;
 * codes compare as exact strings, so a stored value must use the same lowercase spelling to match.
 */
package com.zenrelix.visit.utils;

/**
 * 电话回访模板类型
 */
public enum TelephoneFollowTemplateTypeEnum {
    /** 巡检回访 */
    INSPECT_TEMPLATE("inspect", "巡检回访"),
    /** 客户回访 */
    CUSTOMER_TEMPLATE("customer", "客户回访"),
    /** 项目回访 */
    PROJECT_TEMPLATE("project", "项目回访"),
    /** 工单回访 */
    QUESTION_TEMPLATE("question", "工单回访");

    private String type;
    private String desc;

    TelephoneFollowTemplateTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
