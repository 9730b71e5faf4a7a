/*
 * Defines two special contract kinds, each pairing a code string with a Chinese display name, and
 * offers a lookup map keyed by that display name.
 */
package com.zenrelix.contract.utils;

import java.util.HashMap;
import java.util.Map;

public enum  SpecialTypeEnum {
    NO_CONTRACT("noContract","无合同"),
    VIRTUALLY_CONTRACT("virtuallyContract","虚拟合同");

    private String specialType;
    private String name;

    private SpecialTypeEnum(String specialType, String name){
        this.specialType = specialType;
        this.name = name;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds a new map on each call, keyed by display name rather than by code, so callers look up
     * text such as 无合同. If two names were equal, the later constant would win.
     */
    public static Map<String,SpecialTypeEnum> getAllToMap(){
        Map<String,SpecialTypeEnum> map = new HashMap<>();
        for(SpecialTypeEnum specialTypeEnum : values()){
            map.put(specialTypeEnum.getName(),specialTypeEnum);
        }
        return map;
    }

}
