/*
 * Lists archive-related dictionary categories, each as an encode key plus a display label, and
 * offers them as a map keyed by encode or as a list. The setters change the shared constant for
 * every user of it.
 */
package com.zenrelix.contract.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum FileEncodeEnum {

    CHOSE_TYPE_DICT("choseType","类型"),
    RECORD_PATTERN_DICT("recordPattern","形态"),
    RECORD_STATUS_DICT("recordStatus","档案状态"),
    SECRECY_LEVEL_DICT("secrecyLevel","保密级别"),
    RELATION_TYPE_DICT("relationType","关联类型"),

    COMPANY_NAME("companyName","公司名称"),
    RECORD_PATTEN("recordPattern","档案形态"),
    RECORD_subitem("subitem","档案子项状态"),
    perState("employState","档案子项状态")
    ;

    private String encode;
    private String message;

    private FileEncodeEnum(String encode, String message) {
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
     * RECORD_PATTERN_DICT and RECORD_PATTEN share the encode recordPattern. Because values() runs
     * in declaration order, RECORD_PATTEN overwrites the earlier entry, so the map holds eight
     * entries for nine constants.
     */
    public static Map<String, FileEncodeEnum> getAllToMap() {
        Map<String, FileEncodeEnum> map = new HashMap<>();
        for (FileEncodeEnum alarmType : values()) {
            map.put(alarmType.getEncode(), alarmType);
        }
        return map;
    }
    /**
     * Unlike the map, the list keeps all nine constants, including both that share an encode.
     */
    public static List<FileEncodeEnum> getAllToList() {
        List<FileEncodeEnum> list = new ArrayList<>();
        FileEncodeEnum[] values = values();
        Collections.addAll(list, values);
        return list;
    }



}
