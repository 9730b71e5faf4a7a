/*
 * Lists the terminals a message can open on; each constant carries the short string code stored in
 * MessageEntity.termType.
 */
package com.zenrelix.system.msgcenter.enums;

/**
 * 消息打开终端
 */
public enum TermTypeEnum {
    /**
     * 电脑端
     */
    TERM_PC("pc"),
    /**
     * 手机端
     */
    TERM_APP("app"),
    /**
     * 电脑端和手机端
     */
    TERM_APP_PC("app_pc");

    /**
     * The stored value is this code, not the constant name.
     */
    private final String code;

    TermTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
