package com.zenrelix.assets.util;

import lombok.Data;

/**
 * 二维码内容
 */
@Data
public class QrCodeModel {
    /**
     * 类型
     */
    private String type;
    /**
     * 类型描述
     */
    private String desc;
    /**
     * 内容（资产编码）
     */
    private String content;
}
