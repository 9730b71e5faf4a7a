package com.zenrelix.system.msgcenter.model;

import lombok.Data;

/**
 * 消息打开方式：哪个终端打开、各终端的链接
 */
@Data
public class CustomKeysLink {

    /**
     * 终端，见 TermTypeEnum
     */
    private String termType;

    /**
     * 终端说明
     */
    private String termTypeDesc;

    /**
     * 手机端链接
     */
    private String appUrl;

    /**
     * 电脑端链接
     */
    private String pcUrl;
}
