/*
 * Soft-delete flag values stored as int codes, 1 for a deleted row and 0 for a live one; getCode
 * returns a primitive int, unlike EnabledMarkEnum.
 */
package com.zenrelix.common.base;

/**
 * 删除标志
 */
public enum DeleteMarkEnum {
    /**
     * 已删除
     */
    DELETED(1, "已删除"),
    /**
     * 未删除
     */
    NOT_DELETE(0, "未删除");

    private final int code;
    private final String message;

    DeleteMarkEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
