/*
 * Checked exception for a failed voucher push; the two-argument form keeps the transport error as
 * its cause.
 */
package com.zenrelix.ecs.exception;

/**
 * 凭证推送失败（受检异常，由全局异常处理转为失败返回）
 */
public class VoucherPushException extends Exception {

    public VoucherPushException(String message) {
        super(message);
    }

    public VoucherPushException(String message, Throwable cause) {
        super(message, cause);
    }
}
