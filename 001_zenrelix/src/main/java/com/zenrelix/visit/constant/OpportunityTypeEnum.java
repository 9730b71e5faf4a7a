/*
 * Two opportunity types with string codes: `"2"` for direct and `"1"` for channel. The declaration
 * order differs from the code order, so the ordinal is not the code.
 */
package com.zenrelix.visit.constant;

/**
 * @description: 商机类型枚举
 **/

public enum OpportunityTypeEnum {

    DIRECT("2", "直签商机"),
    CHANNEL("1", "渠道商机");



    private String enCode;
    private String desc;

    OpportunityTypeEnum(String enCode, String desc) {
        this.enCode = enCode;
        this.desc = desc;
    }

    public String getEnCode() {
        return enCode;
    }

    public void setEnCode(String enCode) {
        this.enCode = enCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
