/*
 * Classifies an asset as on-book, low-value consumable or off-book, using codes S01 to S03.
 * getAllToMap looks up a category by its stored code.
 */
package com.zenrelix.assets.util;

import java.util.HashMap;
import java.util.Map;

public enum FixedAssetsSortEnum {

    YES("账内资产", "S01"),
//    - 低值易耗	S02
    NO("低值易耗", "S02"),
    OFF_BOOK("账外资产", "S03");

    private String desc;
    private String mark;

    FixedAssetsSortEnum(String desc, String mark) {
        this.desc = desc;
        this.mark = mark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Returns a new map keyed by code, so get("S03") yields OFF_BOOK and an unknown code yields
     * null.
     */
    public static Map<String, FixedAssetsSortEnum> getAllToMap(){
        Map<String,FixedAssetsSortEnum> map = new HashMap<>();
        for (FixedAssetsSortEnum alarmType : FixedAssetsSortEnum.values()) {
            map.put(alarmType.getMark(),alarmType);
        }
        return map;
    }
}
