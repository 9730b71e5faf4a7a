/*
 * Holds name-to-value pairs that fill the {name} placeholders in message templates.
 */
package com.zenrelix.system.msgcenter.model;

import lombok.Data;

import java.util.Map;

/**
 * 文本消息参数：模板里 {参数名} 的值
 */
@Data
public class TextMsgKeys {

    private Map<String, String> keys;
}
