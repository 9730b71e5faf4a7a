/*
 * Holds the check state of an order item as an Integer: -1 means not yet checked, and 0, 1, 8 and
 * 9 are results. getAllToMap and getDescByState both translate a stored state number into its
 * constant or its description.
 */
package com.zenrelix.assets.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单明细数据的盘点状态
 */
public enum FixedAssetsOrderItemStateEnum {
    // 待盘点 -1	正常 0	位置不符 1	不一致 8	盘亏 9
    NOT_CHECK("待盘点", -1),
    CHECK_NORMAL("正常", 0),
    CHECK_CHANGE("位置不符", 1),
    CHECK_ADD("不一致", 8),
    CHECK_LOSS("盘亏", 9);

    private String desc;
    private Integer state;

    FixedAssetsOrderItemStateEnum(String desc, Integer state) {
        this.desc = desc;
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static Map<Integer, FixedAssetsOrderItemStateEnum> getAllToMap() {
        Map<Integer, FixedAssetsOrderItemStateEnum> map = new HashMap<>();
        for (FixedAssetsOrderItemStateEnum alarmType : FixedAssetsOrderItemStateEnum.values()) {
            map.put(alarmType.getState(), alarmType);
        }
        return map;
    }

    /**
     * Scans the constants in declaration order and returns the description of the first whose
     * state matches. For example, 8 returns 不一致. The == compares Integer references, so a null
     * argument matches nothing and returns null without throwing.
     */
    public static String getDescByState(Integer state) {
        for (FixedAssetsOrderItemStateEnum itemStateEnum : FixedAssetsOrderItemStateEnum.values()) {
            if (state == itemStateEnum.getState()) {
                return itemStateEnum.getDesc();
            }
        }
        return null;
    }
}
