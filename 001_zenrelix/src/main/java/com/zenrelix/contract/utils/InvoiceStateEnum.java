/*
 * Fixed set of contract invoicing states, each pairing a stored code string with a Chinese display
 * label.
 */
package com.zenrelix.contract.utils;

/**
 * 合同开票状态
 */
public enum InvoiceStateEnum {
    STATE_DRAFT("draft", "草稿"),
    STATE_ISSUED("issued", "已开票"),
    STATE_MAILED("mailed", "已邮寄");

    private String state;
    private String desc;

    InvoiceStateEnum(String state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public String getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
