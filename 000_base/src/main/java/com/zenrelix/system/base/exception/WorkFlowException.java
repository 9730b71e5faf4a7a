/*
 * Checked workflow exception holding a message and an optional integer code; the single-argument
 * constructor leaves the code null, so callers of getCode must handle null.
 */
package com.zenrelix.system.base.exception;

/**
 * 流程异常（受检异常，由全局异常处理转为失败返回）
 */
public class WorkFlowException extends Exception {

    /**
     * 错误码，可为空
     */
    private final Integer code;

    public WorkFlowException(String message) {
        super(message);
        this.code = null;
    }

    public WorkFlowException(String message, Integer code) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
