/*
 * Pairs each delete state with an integer code and a display text: 0 means not deleted, 1 means
 * deleted.
 */
package com.zenrelix.assets.util;

/**
 * 删除标记
 */
public enum DeleteMarkEnum {
    // 未删除
    NOT_DELETE(0, "未删除"),
    // 已删除
    DELETED(1, "已删除");

    private Integer delete;
    private String desc;

    DeleteMarkEnum(Integer delete, String desc) {
        this.delete = delete;
        this.desc = desc;
    }

    public Integer getDelete() {
        return delete;
    }

    public String getDesc() {
        return desc;
    }
}
