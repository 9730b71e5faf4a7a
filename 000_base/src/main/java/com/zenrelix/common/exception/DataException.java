/*
 * GlobalExceptionHandler returns its message as the msg of a code-400 ActionResult.
 */
package com.zenrelix.common.exception;

/**
 * 业务数据异常，由全局异常处理转为失败返回（非受检，声明 throws 与否均可）
 */
public class DataException extends RuntimeException {

    public DataException(String message) {
        super(message);
    }
}
