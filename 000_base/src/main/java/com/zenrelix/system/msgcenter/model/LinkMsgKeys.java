package com.zenrelix.system.msgcenter.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 带链接的消息参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LinkMsgKeys extends TextMsgKeys {

    /**
     * 链接地址
     */
    private String linkUrl;
}
