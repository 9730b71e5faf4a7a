/*
 * Lists four processing states with string codes 10, 20, 30 and 40: to assign, in execution,
 * executed and evaluated. getAllToMap indexes them by code so a code can be turned back into its
 * state.
 */
package com.zenrelix.visit.utils;

import java.util.HashMap;
import java.util.Map;

public enum BeforeSupportEnableEnableEnum {
    // type 10:待分派 20:执行中 30:已执行 40:已评价
    TO_ASSIGEND("10", "待分派"),
    IN_EXECUTION("20", "执行中"),
    EXECUTED_TO_EVALUATED("30", "已执行"),
    EVALUATE("40", "已评价");
    private  String  type ;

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


    private  String desc ;

    BeforeSupportEnableEnableEnum(String  type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Builds a new HashMap on every call. The codes are distinct, so it holds all four constants,
     * and a code such as "50" gets null from get.
     */
    public  static Map<String, BeforeSupportEnableEnableEnum> getAllToMap(){
        Map<String,BeforeSupportEnableEnableEnum> map = new HashMap<>();
        for(BeforeSupportEnableEnableEnum alarmType : BeforeSupportEnableEnableEnum.values()){
            map.put(alarmType.getType(), alarmType);
        }
        return map;
    }

}
