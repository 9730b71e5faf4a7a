/*
 * Checked exception for permission failures that carries only a message.
 */
package com.zenrelix.system.permission.exception;

/**
 * 权限异常（受检异常，由全局异常处理转为失败返回）
 */
public class PermissionException extends Exception {

    public PermissionException(String message) {
        super(message);
    }
}
