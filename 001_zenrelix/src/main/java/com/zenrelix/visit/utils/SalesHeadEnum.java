/*
 * Links a sales organization id to the role code held by that organization's sales head, together
 * with a Chinese description. getWhoCanMe looks up the current user's organization here and
 * collects the users who hold the mapped role.
 */
package com.zenrelix.visit.utils;

import java.util.HashMap;
import java.util.Map;

public enum SalesHeadEnum {
    SH_HEAD("14", "SManager", "甲公司销售负责人"),

    RK_HEAD("2", "RManager", "乙公司销售负责人"),

    JC_HEAD("3", "JCSalesDirector", "丙公司销售总监"),

    MJ_HEAD("9", "MManager", "丁公司销售负责人"),

    ZWY_HEAD("12", "WManager", "戊公司销售负责人"),

    ZY_HEAD("766", "ZYHeader", "己公司销售负责人");


    private String organize;

    private String role;

    private String desc;

    SalesHeadEnum(String organize, String role, String desc) {
        this.organize = organize;
        this.role = role;
        this.desc = desc;
    }

    /**
     * Keys a fresh map by organization id. The six ids are distinct, so each constant stays
     * reachable, and an unlisted id returns null, which getWhoCanMe treats as an organization with
     * no head.
     */
    public static Map<String, SalesHeadEnum> getAllToMap() {
        Map<String, SalesHeadEnum> map = new HashMap<>();
        for (SalesHeadEnum headEnum : values()) {
            map.put(headEnum.getOrganize(), headEnum);
        }
        return map;
    }

    public String getOrganize() {
        return organize;
    }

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
