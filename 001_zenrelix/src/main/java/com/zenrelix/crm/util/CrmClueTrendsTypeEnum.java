/*
 * Clue activity types, each pairing a lowercase type code with a display label, plus a lookup map
 * keyed by that code.
 */
package com.zenrelix.crm.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 线索动态类型
 */
public enum CrmClueTrendsTypeEnum {
    CREATE_TYPE("create", "提交线索"),
    AUDIT_TYPE("audit", "审核通过"),
    WITHDRAW_TYPE("withdraw", "撤回线索"),
    REFUSE_TYPE("refuse", "驳回线索"),
    ASSIGNED_TYPE("assigned", "分配线索"),
    FOLLOW_TYPE("follow", "跟进线索"),
    TRANSFERRED_TYPE("transferred", "转化线索"),
    NULLIFY_TYPE("nullify", "作废线索");

    private final String type;
    private final String desc;

    CrmClueTrendsTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 以类型编码为键的全部类型
     */
    public static Map<String, CrmClueTrendsTypeEnum> getAllToMap() {
        // A new HashMap is built on each call, so one caller's changes don't reach others; the
        // eight codes are distinct, so no entry overwrites another and every type is present.
        Map<String, CrmClueTrendsTypeEnum> map = new HashMap<>();
        for (CrmClueTrendsTypeEnum value : values()) {
            map.put(value.getType(), value);
        }
        return map;
    }
}
