/*
 * Maps the type codes `product`, `customer` and `supplier` to descriptions. `getByCode` scans the
 * constants in order, and `getAllToMap` keys a fresh `HashMap` by type. The setters change the
 * shared constants for every caller.
 */
package com.zenrelix.utils;

import java.util.HashMap;
import java.util.Map;

public enum TenderAnalyEnum {
    PRODUCT("product","创建"),
    CUSTOMER("customer","开始"),
    SUPPLIER("supplier","待审核")
    ;
    private String type;
    private String desc;
    /**
     * `"customer"` returns `CUSTOMER`'s description. An unknown or null code returns null, because
     * `equals` is false for each constant.
     */
    public static String getByCode(String code) {
        for (TenderAnalyEnum status : TenderAnalyEnum.values()) {
            if (status.getType().equals(code)) {
                return status.getDesc();
            }
        }
        return null;
    }
    public String getType() {
        return type;
    }

    /**
     * Changing `type` also changes the keys produced by later `getAllToMap` calls.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    TenderAnalyEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static Map<String, TenderAnalyEnum> getAllToMap() {
        Map<String, TenderAnalyEnum> map = new HashMap<>();
        for (TenderAnalyEnum alarmType : TenderAnalyEnum.values()) {
            map.put(alarmType.getType(), alarmType);
        }
        return map;
    }

}
