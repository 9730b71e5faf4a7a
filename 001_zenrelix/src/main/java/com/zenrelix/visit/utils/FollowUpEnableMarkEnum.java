/*
 * Holds the two enable marks of a follow-up record, draft and valid, each with a Chinese label.
 * getAllToMap lets a mark string be resolved to its constant.
 */
package com.zenrelix.visit.utils;

import java.util.HashMap;
import java.util.Map;

public enum FollowUpEnableMarkEnum {
    ENABLE_DRAFT("draft", "草稿"),
    ENABLE_IMPROVED("valid", "生效");

    private String enableMark;

    private String desc;

    FollowUpEnableMarkEnum(String enableMark, String desc) {
        this.enableMark = enableMark;
        this.desc = desc;
    }

    /**
     * Creates a new HashMap keyed by mark on each call, holding both constants. Any string besides
     * draft or valid returns null from get.
     */
    public static Map<String, FollowUpEnableMarkEnum> getAllToMap(){
        Map<String,FollowUpEnableMarkEnum> map = new HashMap<>();
        for(FollowUpEnableMarkEnum alarmType : FollowUpEnableMarkEnum.values()){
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
