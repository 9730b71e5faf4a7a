/*
 * Wraps Hutool's GET with a 10-second timeout, logs any failure and returns null instead, so
 * callers must check for null.
 */
package com.zenrelix.common.util.wxutil;

import lombok.extern.slf4j.Slf4j;

/**
 * HTTP 请求
 */
@Slf4j
public class HttpUtil {

    /**
     * GET 请求，返回响应内容；失败时为 null
     */
    public static String sendHttpGet(String url) {
        try {
            return cn.hutool.http.HttpUtil.get(url, 10000);
        } catch (Exception e) {
            log.error("请求失败:{} {}", url, e.getMessage());
            return null;
        }
    }
}
