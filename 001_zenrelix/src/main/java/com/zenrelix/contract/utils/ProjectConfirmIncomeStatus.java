/*
 * Lists three project income-confirmation states, each pairing a camelCase code with a Chinese
 * display label.
 */
package com.zenrelix.contract.utils;

/**
 * 项目确认收入状态
 */
public enum ProjectConfirmIncomeStatus {
    TO_BE_CONFIRMED("toBeConfirmed", "待确认"),
    CONFIRMING("confirming", "确认中"),
    CONFIRMED("confirmed", "已确认");

    /**
     * Code string, which differs from name(): TO_BE_CONFIRMED gives toBeConfirmed.
     */
    private String status;
    private String desc;

    ProjectConfirmIncomeStatus(String status, String desc) {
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
