/*
 * Status codes for product suggestions, each a numeric string paired with a display label, with a
 * reverse lookup from code to label.
 */
package com.zenrelix.crm.util;

/**
 * 产品建议状态
 */
public enum CrmProductSuggesEnum {
    CREATE("0", "提交建议"),
    NO_REPLY("1", "未回复"),
    ASSIGN("2", "已分配"),
    REPLY("3", "已回复");

    private final String code;
    private final String desc;

    CrmProductSuggesEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按编码取描述，未知编码返回null
     */
    public static String getByCode(String code) {
        // Scans all four constants in order; a null or unknown code matches none and gives null,
        // so "2" gives 已分配 and "9" gives null.
        for (CrmProductSuggesEnum value : values()) {
            if (value.getCode().equals(code)) {
                return value.getDesc();
            }
        }
        return null;
    }
}
