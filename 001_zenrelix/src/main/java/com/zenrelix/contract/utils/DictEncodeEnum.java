/*
 * Maps each contract dictionary category to a lookup key (encode) and a display label (message).
 * It offers the whole set either as a map keyed by encode or as a list in declaration order. The
 * setters change the shared constant itself, so any change is seen everywhere that constant is
 * used.
 */
package com.zenrelix.contract.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum  DictEncodeEnum {
    CONTRACT_TYPE_DICT("contractType", "合同类型"),
    INDUSTRY_TYPE_DICT("industryType", "行业类型"),
    ARCHIVE_LOCATION_DICT("archiveLocation", "归档位置"),
    ENABLEMARK_DICT("enableMark", "合同状态"),
    CONTRACT_RATE_DICT("contractRate", "合同税率"),
    PAYMENT_TYPE_DICT("paymentType", "款项类型"),

    COLLECTION_WAY_DICT("collectionWay", "到款方式")
    ;

    private String encode;
    private String message;

    private DictEncodeEnum(String encode, String message) {
        this.encode = encode;
        this.message = message;
    }

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Builds a new HashMap on each call. Every encode in this enum is distinct, so each constant
     * gets its own entry.
     */
    public static Map<String, DictEncodeEnum> getAllToMap() {
        Map<String, DictEncodeEnum> map = new HashMap<>();
        for (DictEncodeEnum alarmType : values()) {
            map.put(alarmType.getEncode(), alarmType);
        }
        return map;
    }
    /**
     * Returns a fresh, mutable ArrayList in declaration order, so callers may change it without
     * affecting the enum.
     */
    public static List<DictEncodeEnum> getAllToList() {
        List<DictEncodeEnum> list = new ArrayList<>();
        DictEncodeEnum[] values = values();
        Collections.addAll(list, values);
        return list;
    }



}
