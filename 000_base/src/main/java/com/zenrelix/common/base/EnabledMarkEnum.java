package com.zenrelix.common.base;

/**
 * 有效标志
 */
public enum EnabledMarkEnum {
    /**
     * 启用
     */
    ENABLE(1, "启用"),
    /**
     * 禁用
     */
    NOT_ENABLE(0, "禁用");

    private final int code;
    private final String message;

    EnabledMarkEnum(int code, String message) {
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
