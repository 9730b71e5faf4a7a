/*
 * Holds a customer's enable marks: draft for an unfinished record and valid for one in effect,
 * each with a Chinese label. getAllToMap resolves a mark string back to its constant.
 */
package com.zenrelix.visit.utils;

import java.util.HashMap;
import java.util.Map;

public enum CustomerEnableMarkEnum {
    ENABLE_DRAFT("draft", "草稿"),
    ENABLE_IMPROVED("valid", "生效");

    private String enableMark;

    private String desc;

    CustomerEnableMarkEnum(String enableMark, String desc) {
        this.enableMark = enableMark;
        this.desc = desc;
    }

    /**
     * Each call builds a new map keyed by mark, with exactly two entries. Looking up any other
     * string returns null.
     */
    public static Map<String, CustomerEnableMarkEnum> getAllToMap(){
        Map<String,CustomerEnableMarkEnum> map = new HashMap<>();
        for(CustomerEnableMarkEnum alarmType : CustomerEnableMarkEnum.values()){
            map.put(alarmType.getEnableMark(), alarmType);
        }
        return map;
    }

    public String getEnableMark() {
        return enableMark;
    }

    public void setEnableMark(String enableMark) {
        this.enableMark = enableMark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


}
