/*
 * Unchecked exception with a message and an optional integer code that stays null unless given;
 * JSSDKUtil throws it with the response's errcode.
 */
package com.zenrelix.system.base.exception;

/**
 * 登录（第三方账号、企业微信接口等）异常（由全局异常处理转为失败返回）
 */
public class LoginException extends RuntimeException {

    /**
     * 错误码，可为空
     */
    private final Integer code;

    public LoginException(String message) {
        super(message);
        this.code = null;
    }

    public LoginException(String message, Integer code) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
