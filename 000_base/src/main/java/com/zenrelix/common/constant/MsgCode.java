/*
 * Named message texts; get returns the text, such as FA018's for a missing file.
 */
package com.zenrelix.common.constant;

/**
 * 提示信息
 */
public enum MsgCode {
    /**
     * 成功
     */
    SU000("成功"),
    /**
     * 文件不存在
     */
    FA018("文件不存在");

    private final String msg;

    MsgCode(String msg) {
        this.msg = msg;
    }

    public String get() {
        return msg;
    }
}
