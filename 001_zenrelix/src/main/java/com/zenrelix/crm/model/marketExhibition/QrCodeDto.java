/*
 * Serializable holder for QR code parameters (scene payload, page path, version), with
 * Lombok-generated accessors.
 */
package com.zenrelix.crm.model.marketExhibition;

import java.io.Serializable;

import lombok.Data;

@Data
public class QrCodeDto implements Serializable {
    /**
     * 二维码携带的参数
     */
    private String scene;
    /**
     * 页面路径
     */
    private String page;
    /**
     * 版本
     */
    private String envVersion;
}
