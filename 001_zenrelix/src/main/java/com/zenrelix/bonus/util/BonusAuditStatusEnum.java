/*
 * Bonus accounting statuses, declared in the order not submitted, under review, approved; each
 * pairs a lowercase code returned by getEnCode with a Chinese label returned by getFullName.
 */
package com.zenrelix.bonus.util;

/**
 * 奖金核算状态
 */
public enum BonusAuditStatusEnum {
    /**
     * 未提交
     */
    UNCOMMIT("uncommit", "未提交"),
    /**
     * 审核中
     */
    AUDIT("audit", "审核中"),
    /**
     * 审核通过
     */
    PASS("pass", "审核通过");

    private String enCode;
    private String fullName;

    BonusAuditStatusEnum(String enCode, String fullName) {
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
