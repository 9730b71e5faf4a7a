/*
 * Sending status of a version message: code "0" means waiting to be sent and "1" means sent, each
 * with a label.
 */
package com.zenrelix.mc.constant;

/**
 * 版本消息状态（字典 versionMsgEnabledMark）
 */
public enum VersionMsgEnabledMarkEnum {

    /**
     * 0 待发送
     */
    TO_BE_SEND("0", "待发送"),

    /**
     * 1 已发送
     */
    SEND("1", "已发送");

    private String status;
    private String desc;

    VersionMsgEnabledMarkEnum(String status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
