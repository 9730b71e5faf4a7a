/*
 * Turns rich-text HTML into plain text, turning <br> and closing </p> tags into line breaks.
 */
package com.zenrelix.meeting.utils;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HtmlUtil;

/**
 * 富文本转纯文本
 */
public class Html2Text {

    /**
     * 去掉html标签并还原转义字符
     */
    public static String getContent(String html) {
        if (StrUtil.isEmpty(html)) {
            return html;
        }
        // This runs before the tags are stripped, since stripping would otherwise remove these
        // breaks.
        String text = html.replaceAll("(?i)<br\\s*/?>|</p>", "\n");
        return HtmlUtil.unescape(HtmlUtil.cleanHtmlTag(text)).trim();
    }
}
