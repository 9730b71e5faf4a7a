/*
 * Turns the listed business exceptions thrown from controllers into ActionResult.fail bodies, with
 * code 400 and the exception's message. Only the message is logged, at warn level, without the
 * stack trace.
 */
package com.zenrelix.common.handler;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.ecs.exception.VoucherPushException;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.base.exception.LoginException;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.exception.PermissionException;
import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 业务异常转为失败返回
 */
@Slf4j
@RestControllerAdvice
public class GlobalExceptionHandler {

    /**
     * No status is set here, so the client gets a normal response and reads the failure from the
     * code field.
     */
    @ExceptionHandler(DataException.class)
    public ActionResult<Object> dataException(DataException e) {
        log.warn("数据异常:{}", e.getMessage());
        return ActionResult.fail(e.getMessage());
    }

    /**
     * 平台的受检业务异常
     */
    @ExceptionHandler({BaseException.class, LoginException.class, WorkFlowException.class, PermissionException.class, VoucherPushException.class})
    public ActionResult<Object> checkedException(Exception e) {
        // One handler covers all five types; exceptions not listed here are left to other
        // handling.
        log.warn("业务异常:{}", e.getMessage());
        return ActionResult.fail(e.getMessage());
    }
}
