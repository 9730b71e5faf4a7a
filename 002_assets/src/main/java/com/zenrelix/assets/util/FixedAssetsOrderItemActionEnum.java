/*
 * Lists the actions taken on an order item, with codes 0, 1, 8 and 9. These match the check-state
 * numbers 0, 1, 8 and 9 in FixedAssetsOrderItemStateEnum, but here they are held as strings.
 * getAllToMap resolves a stored action code back to its constant.
 */
package com.zenrelix.assets.util;

import java.util.HashMap;
import java.util.Map;

public enum FixedAssetsOrderItemActionEnum {
    // 无需处置	变更空间	录入库存	盘亏
    ACTION_NOT("无需处置", "0"),
    ACTION_CHANGE("变更空间","1"),
    ACTION_ADD("录入库存","8"),
    ACTION_LOSS("盘亏","9");

    private String desc;
    private String actionType;

    FixedAssetsOrderItemActionEnum(String desc, String actionType) {
        this.desc = desc;
        this.actionType = actionType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * Keys a new HashMap by action code. For example, get("8") returns ACTION_ADD, while get(8) or
     * any unlisted code returns null.
     */
    public static Map<String, FixedAssetsOrderItemActionEnum> getAllToMap(){
        Map<String,FixedAssetsOrderItemActionEnum> map = new HashMap<>();
        for (FixedAssetsOrderItemActionEnum alarmType : FixedAssetsOrderItemActionEnum.values()) {
            map.put(alarmType.getActionType(),alarmType);
        }
        return map;
    }
}
