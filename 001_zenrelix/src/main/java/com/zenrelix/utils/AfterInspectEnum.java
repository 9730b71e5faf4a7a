/*
 * Defines the after-inspection status codes "10" to "60", each paired with a Chinese description.
 * It offers lookups from a code to its description or to its constant.
 */
package com.zenrelix.utils;

import java.util.HashMap;
import java.util.Map;

public enum AfterInspectEnum {
    AFTER_INSPECT_CREATE("10", "创建"),
    AFTER_INSPECT_BEGIN("20", "开始"),
    AFTER_INSPECT_AUDIT("30", "待审核"),
    AFTER_INSPECT_REFUSE("40", "审核驳回"),
    AFTER_INSPECT_PREFORM("50", "已完成"),
    AFTER_INSPECT_PAUSE("60", "暂停");



    private String type;
    private String desc;

    /**
     * Scans all constants in order and returns null for an unknown or null code. For example, "30"
     * gives AFTER_INSPECT_AUDIT's description and "70" gives null.
     */
    public static String getByCode(String code) {
        for (AfterInspectEnum status : AfterInspectEnum.values()) {
            if (status.getType().equals(code)) {
                return status.getDesc();
            }
        }
        return null;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private AfterInspectEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }


    /**
     * Builds a new HashMap keyed by code on every call, so changes a caller makes to it do not
     * reach the enum.
     */
    public static Map<String,AfterInspectEnum> getAllToMap() {
        Map<String,AfterInspectEnum> map = new HashMap<>();
        for (AfterInspectEnum alarmType : values()) {
            map.put(alarmType.getType(),alarmType);
        }
        return map;
    }


}
