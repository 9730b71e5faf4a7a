/*
 * Each of the five inspection-task states pairs a camel-case string code with a Chinese label, and
 * getEnableMark() gives that code. No lookup map exists, so resolving a code means scanning
 * values().
 */
package com.zenrelix.visit.utils;

/**
 *  已发布 已认领 已分派 已执行未评价 已评价
 */
public enum InspectTaskEnableMarkEnum {
    ENABLE_PUBLISHED("published", "已发布"),
    ENABLE_CLAIMED("claimed","已认领"),
    ENABLE_ASSIGNED("assigned","已分派"),
    ENABLE_TOBEEVALUATED("toBeEvaluated","已执行未评价"),
    ENABLE_EVALUATED("evaluated","已评价");


    private String enableMark;

    private String desc;

    InspectTaskEnableMarkEnum(String enableMark, String desc) {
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


}
