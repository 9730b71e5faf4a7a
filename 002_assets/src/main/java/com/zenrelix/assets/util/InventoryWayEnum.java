/*
 * Holds a single constant for assets that take part in inventory, with the mark string "010"; any
 * other mark means no.
 */
package com.zenrelix.assets.util;

/**
 * 资产是否参与盘点（盘点标识）
 */
public enum InventoryWayEnum {
    // 是 010，其余值为否
    YES("是", "010");

    private String desc;
    private String mark;

    InventoryWayEnum(String desc, String mark) {
        this.desc = desc;
        this.mark = mark;
    }

    public String getDesc() {
        return desc;
    }

    public String getMark() {
        return mark;
    }
}
