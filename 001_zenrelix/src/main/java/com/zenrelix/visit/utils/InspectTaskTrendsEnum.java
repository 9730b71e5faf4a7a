/*
 * Names seven inspection-task actions, from publish through postpone, each as a lower-case verb
 * code with a Chinese label. getAllToMap turns a verb code back into its constant.
 */
package com.zenrelix.visit.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态发布 认领 分派 撤回 执行 评价 计划延期
 */
public enum InspectTaskTrendsEnum {
    ENABLE_PUBLISH("publish", "发布"),
    ENABLE_CLAIM("claim","认领"),
    ENABLE_ASSIGN("assign","分派"),
    ENABLE_WITHDRAW("withdraw","撤回"),
    ENABLE_EXECUTE("execute","执行"),
    ENABLE_EVALUATE("evaluate","评价"),
    ENABLE_POSTPONE("postpone","计划延期");

    private String enableMark;

    private String desc;

    InspectTaskTrendsEnum(String enableMark, String desc) {
        this.enableMark = enableMark;
        this.desc = desc;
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


    /**
     * Builds a new map on each call. The seven verb codes are distinct, so all seven constants are
     * kept. An unlisted verb, or null, gets null from get.
     */
    public static Map<String, InspectTaskTrendsEnum> getAllToMap(){
        Map<String,InspectTaskTrendsEnum> map = new HashMap<>();
        for(InspectTaskTrendsEnum alarmType : InspectTaskTrendsEnum.values()){
            map.put(alarmType.getEnableMark(), alarmType);
        }
        return map;
    }


}
