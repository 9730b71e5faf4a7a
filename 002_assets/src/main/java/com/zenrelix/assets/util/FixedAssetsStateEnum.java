/*
 * Lists the asset states with the same 010 to 090 codes as EnabledMarkEnum, but it has no 021.
 * Codes 030 and 040 carry different descriptions here, so the same code reads differently
 * depending on which enum decodes it.
 */
package com.zenrelix.assets.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 资产状态
 */
public enum FixedAssetsStateEnum {

    // 待用	在用	现场停用	退库停用	预报废	报废	投放	试用	库存
    DY("待用", "010"),
    ZY("在用", "020"),
    XCTY("现场停用", "030"),
    TKTY("退库停用", "040"),
    YBF("预报废", "050"),
    BF("报废", "060"),
    TF("投放", "070"),
    SY("试用", "080"),
    KC("库存", "090");

    private String desc;
    private String state;

    FixedAssetsStateEnum(String desc, String state) {
        this.desc = desc;
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Indexes the constants by state code in a new HashMap. For example, get("090") returns KC,
     * and get("021") returns null.
     */
    public static Map<String, FixedAssetsStateEnum> getAllToMap(){
        Map<String,FixedAssetsStateEnum> map = new HashMap<>();
        for (FixedAssetsStateEnum alarmType : FixedAssetsStateEnum.values()) {
            map.put(alarmType.getState(),alarmType);
        }
        return map;
    }
}
