/*
 * Uses the same valid and draft strings as the other enable-mark enums, but labels valid as normal
 * and draft as invalid. It has no lookup map.
 */
package com.zenrelix.visit.utils;

public enum EnableMarkEnum {
    NORMAL("valid", "正常"),
    INVALID("draft", "无效");

    private String enableMark;

    private String desc;

    EnableMarkEnum(String enableMark, String desc) {
        this.enableMark = enableMark;
        this.desc = desc;
    }

    public String getEnableMark() {
        return enableMark;
    }

    public void setEnableMark(String enableMark) {
        this.enableMark = enableMark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
