/*
 * Lists five after-sales head roles, each with an organize id, a role code and a description.
 * `getAllToMap` indexes them by organize id. The setters mutate the constants, which affects all
 * users.
 */
package com.zenrelix.visit.constant;

import java.util.HashMap;
import java.util.Map;

public enum AfterSalesHeadEnum {
    SH_HEAD("14", "SHAfterSalesManage", "甲公司售后总监"),
    RK_HEAD("2", "AfterSalesManage", "集团售后管理人员"),
    JC_HEAD("3", "JCAfterSalesManage", "乙公司售后总监"),
    MJ_HEAD("9", "MJAfterSalesManage", "丙公司售后总监"),
    ZWY_HEAD("12", "ZWYAfterSalesManage", "丁公司售后总监")
    ;
    private String organize;
    private String role;
    private String desc;
    AfterSalesHeadEnum(String organize, String role, String desc) {
        this.organize = organize;
        this.role = role;
        this.desc = desc;
    }

    /**
     * The five organize ids are distinct, so the map holds five entries; for example, `"3"` maps
     * to `JC_HEAD`. A new map is built on each call.
     */
    public static Map<String, AfterSalesHeadEnum> getAllToMap() {
        Map<String, AfterSalesHeadEnum> map = new HashMap<>();
        for (AfterSalesHeadEnum head : AfterSalesHeadEnum.values()) {
            map.put(head.getOrganize(), head);
        }
        return map;
    }

    public String getOrganize() {
        return organize;
    }

    /**
     * Changing `organize` alters the key of this constant in maps built afterwards.
     */
    public void setOrganize(String organize) {
        this.organize = organize;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
