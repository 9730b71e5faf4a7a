/*
 * Defines customer remark types as code and label pairs; only the after-sale type with code
 * "afterSale" exists.
 */
package com.zenrelix.visit.utils;

/**
 * 客户备注类型
 */
public enum CustomerRemarkTypeEnum {
    /** 售后备注 */
    AFTERSALE_TYPE("afterSale", "售后备注");

    private String type;
    private String desc;

    CustomerRemarkTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
