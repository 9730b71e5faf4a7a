/*
 * Enabled/disabled flag values, 1 for enabled and 0 for disabled; the code is held and returned as
 * a boxed Integer, unlike DeleteMarkEnum's int.
 */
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

    private final Integer code;
    private final String message;

    EnabledMarkEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
