/*
 * Unchecked exception carrying a validation message; the same text is kept as both the exception
 * message and errorMessage.
 */
package com.zenrelix.assets.exception;

/**
 * 资产数据校验异常，errorMessage 为返回给前端的提示
 */
public class ExcelValidationException extends RuntimeException {

    private final String errorMessage;

    public ExcelValidationException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
