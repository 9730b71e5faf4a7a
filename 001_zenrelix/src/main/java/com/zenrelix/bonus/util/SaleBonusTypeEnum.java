/*
 * Lists the five kinds of sale bonus, each pairing a short camel-case code such as afterSales with
 * a Chinese display name.
 */
package com.zenrelix.bonus.util;

public enum SaleBonusTypeEnum {
    /**
     * 业务奖金
     */
     BUSINESS("business","业务奖金"),
    /**
     * 实施奖金
     */
     IMPL("impl","实施奖金"),
    /**
     * 研发奖金
     */
     DEV("dev","研发奖金"),
    /**
     * 售后奖金
     */
    AFTER_SALES("afterSales","售后奖金"),
    /**
     * 售前奖金
     */
     PRE_SALES("preSales","售前奖金")
    ;
    private String enCode;

    private String fullName;

    SaleBonusTypeEnum(String enCode, String fullName) {
        this.enCode = enCode;
        this.fullName = fullName;
    }

    public String getEnCode() {
        return enCode;
    }

    /**
     * Enum constants are single shared instances, so calling a setter changes the value every user
     * of that constant sees for the rest of the run.
     */
    public void setEnCode(String enCode) {
        this.enCode = enCode;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
