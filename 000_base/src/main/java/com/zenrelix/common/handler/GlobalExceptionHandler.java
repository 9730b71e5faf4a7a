package com.zenrelix.common.handler;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 业务异常转为失败返回
 */
@Slf4j
@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler(DataException.class)
    public ActionResult<Object> dataException(DataException e) {
        log.warn("数据异常:{}", e.getMessage());
        return ActionResult.fail(e.getMessage());
    }
}
