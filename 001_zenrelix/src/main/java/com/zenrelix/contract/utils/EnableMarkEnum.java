/*
 * Pairs the integer enable mark, 1 for normal and 0 for invalid, with a display description; the
 * setters change the shared constants.
 */
package com.zenrelix.contract.utils;

public enum EnableMarkEnum {

    NORMAL(1,"正常"),
    INVALID(0,"无效");

    private Integer enableMark;
    private String desc;

    private EnableMarkEnum(Integer enableMark, String desc) {
        this.enableMark = enableMark;
        this.desc = desc;
    }

    public Integer getEnableMark() {
        return enableMark;
    }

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
