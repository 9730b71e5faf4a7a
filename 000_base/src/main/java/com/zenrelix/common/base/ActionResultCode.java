/*
 * Fixed response codes with their default messages. ActionResult uses Success (200) for every
 * success factory and Fail (400) for fail(msg), and LoginInterceptor sends SessionOverdue (600).
 */
package com.zenrelix.common.base;

/**
 * 返回码
 */
public enum ActionResultCode {
    /**
     * 成功
     */
    Success(200, "成功"),
    /**
     * 失败
     */
    Fail(400, "失败"),
    /**
     * 未登录或登录过期
     */
    SessionOverdue(600, "登录过期,请重新登录"),
    /**
     * 公众号授权失败
     */
    WxMpAuthError(701, "公众号授权失败"),
    /**
     * 公众号绑定失败
     */
    WxMpBindError(702, "公众号绑定失败");

    private final int code;
    private final String message;

    ActionResultCode(int code, String message) {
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
