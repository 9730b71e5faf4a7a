/*
 * Pairs each asset status description with a three-digit mark code, including 021 for borrowed,
 * which sits between 020 and 030. getAllToMap indexes the constants by mark so a stored code
 * resolves back to its constant.
 */
package com.zenrelix.assets.util;

import java.util.HashMap;
import java.util.Map;

public enum EnabledMarkEnum {
    // 待用	在用	借用中	停用	盘亏	预报废	报废	投放	试用	库存
    DY("待用", "010"),
    ZY("在用", "020"),
    JYZ("借用中", "021"),
    XCTY("停用", "030"),
    TKTY("盘亏", "040"),
    YBF("预报废", "050"),
    BF("报废", "060"),
    TF("投放", "070"),
    SY("试用", "080"),
    KC("库存", "090");

    private String desc;
    private String mark;

    EnabledMarkEnum(String desc, String mark) {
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
     * Builds a new HashMap on every call, so callers may modify it. An unknown mark gets null from
     * get, and because setMark changes the shared constant, later maps use the new key.
     */
    public static Map<String, EnabledMarkEnum> getAllToMap(){
        Map<String,EnabledMarkEnum> map = new HashMap<>();
        for (EnabledMarkEnum alarmType : EnabledMarkEnum.values()) {
            map.put(alarmType.getMark(),alarmType);
        }
        return map;
    }

}
