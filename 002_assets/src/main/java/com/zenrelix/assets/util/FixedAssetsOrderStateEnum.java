/*
 * Holds the inventory plan states, each with a display text and an integer code: 0 not started, 1
 * in progress, 2 ended. The constructor takes the text first.
 */
package com.zenrelix.assets.util;

/**
 * 盘点计划状态
 */
public enum FixedAssetsOrderStateEnum {
    // 未开始 0	进行中 1	已结束 2
    CHECK_NO_START("未开始", 0),
    CHECK_ING("进行中", 1),
    CHECK_END("已结束", 2);

    private String desc;
    private Integer state;

    FixedAssetsOrderStateEnum(String desc, Integer state) {
        this.desc = desc;
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getState() {
        return state;
    }
}
