/*
 * Lists QR code types. The only constant pairs the type string "fixedAssets" with the fixed-asset
 * display description.
 */
package com.zenrelix.assets.util;

/**
 * 二维码类型
 */
public enum QrCodeTypeEnum {
    FIXED_ASSETS("fixedAssets", "固定资产");

    private String type;
    private String desc;

    QrCodeTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
