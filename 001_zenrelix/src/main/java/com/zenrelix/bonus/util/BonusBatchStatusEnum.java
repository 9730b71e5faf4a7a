/*
 * Bonus payout batch statuses, declared in the order not submitted, under review, granted; each
 * pairs a lowercase code returned by getEnCode with a Chinese label returned by getFullName.
 */
package com.zenrelix.bonus.util;

/**
 * 奖金发放批次状态
 */
public enum BonusBatchStatusEnum {
    /**
     * 未提交
     */
    UNCOMMIT("uncommit", "未提交"),
    /**
     * 审核中
     */
    AUDIT("audit", "审核中"),
    /**
     * 已发放
     */
    GRANT("grant", "已发放");

    private String enCode;
    private String fullName;

    BonusBatchStatusEnum(String enCode, String fullName) {
        this.enCode = enCode;
        this.fullName = fullName;
    }

    public String getEnCode() {
        return enCode;
    }

    public String getFullName() {
        return fullName;
    }
}
