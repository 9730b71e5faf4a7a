/*
 * After-sales project warranty states, with the codes "0", "1" and "2" returned by getState and
 * Chinese labels returned by getDesc.
 */
package com.zenrelix.constant;

/**
 * 售后项目质保状态（字典 afterSalesProjectWarrantyState）
 */
public enum AfterSalesProjectWarrantyStateEnum {

    /**
     * 0 质保中
     */
    WARRANTY_STATE("0", "质保中"),

    /**
     * 1 已脱保（质保已过期）
     */
    DERELIVERY_STATE("1", "已脱保"),

    /**
     * 2 维护中（运维售后合同，无需质保）
     */
    MAINTENANCE_STATE("2", "维护中");

    /**
     * The code is a String, so it must be matched with equals against stored values, not compared
     * as a number.
     */
    private String state;
    private String desc;

    AfterSalesProjectWarrantyStateEnum(String state, String desc) {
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
