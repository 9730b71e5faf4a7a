package com.zenrelix.system.msgcenter.model;

import lombok.Data;

import java.util.Map;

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

    /**
     * 其他参数（如打开时带的业务主键）
     */
    private Map<String, String> otherKey;
}
