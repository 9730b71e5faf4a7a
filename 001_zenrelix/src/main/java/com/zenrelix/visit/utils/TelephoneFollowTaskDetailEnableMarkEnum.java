/*
 * Maps the two states of a telephone follow-up task detail to stored integer marks 0 and 1, each
 * with a display label.
 */
package com.zenrelix.visit.utils;

public enum TelephoneFollowTaskDetailEnableMarkEnum {
    NOT_START(0, "未随访"),
    END(1, "已随访"),
    ;

    private Integer enableMark;

    private String  desc;

    TelephoneFollowTaskDetailEnableMarkEnum(Integer enableMark, String desc) {
        this.enableMark = enableMark;
        this.desc = desc;
    }

    public Integer getEnableMark() {
        return enableMark;
    }

    /**
     * Setters change the shared enum constant itself, so every later caller sees the new value.
     */
    public void setEnableMark(Integer enableMark) {
        this.enableMark = enableMark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
