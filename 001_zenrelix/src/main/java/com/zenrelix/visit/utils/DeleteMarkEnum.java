/*
 * Pairs an integer delete mark with a label: 1 means deleted, 0 means not deleted. No lookup map
 * is provided, so getDeleteMark() supplies the value to compare with.
 */
package com.zenrelix.visit.utils;

/**
 * 删除标记枚举值
 */
public enum DeleteMarkEnum {

    // 已删除
    DELETE(1, "已删除"),
    // 未删除
    NOT_DELETE(0, "未删除");

    private Integer deleteMark;

    private String desc;


    DeleteMarkEnum(Integer deleteMark, String desc) {
        this.deleteMark = deleteMark;
        this.desc = desc;
    }

    public Integer getDeleteMark() {
        return deleteMark;
    }

    public void setDeleteMark(Integer deleteMark) {
        this.deleteMark = deleteMark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


}
