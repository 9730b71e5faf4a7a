/*
 * Fixed result messages after saving, one for a draft save and one for a submit.
 */
package com.zenrelix.crm.util;

/**
 * 保存结果提示
 */
public enum CrmReminderEnum {
    TS("暂存成功"),
    SUCCEED("提交成功");

    private final String type;

    CrmReminderEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
