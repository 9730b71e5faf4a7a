/*
 * Maps the three states of a telephone follow-up task to stored integer marks 0, 1 and 2, each
 * paired with a display label.
 */
package com.zenrelix.visit.utils;

public enum TelephoneFollowTaskEnableMarkEnum {
    NOT_START(0, "未开始"),
    IN_PROGRESS(1, "进行中"),
    END(2, "已完成"),
    ;

    private Integer enableMark;

    private String  desc;

    TelephoneFollowTaskEnableMarkEnum(Integer enableMark, String desc) {
        this.enableMark = enableMark;
        this.desc = desc;
    }

    public Integer getEnableMark() {
        return enableMark;
    }

    /**
     * Changing the mark alters this constant for all code using it, not just one task.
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
