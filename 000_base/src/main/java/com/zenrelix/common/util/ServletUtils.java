/*
 * Reaches the current HTTP request through Spring's thread-bound RequestContextHolder, so it works
 * only on the thread handling a request.
 */
package com.zenrelix.common.util;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import javax.servlet.http.HttpServletRequest;

/**
 * 当前请求工具
 */
public class ServletUtils {

    /**
     * 当前请求，不在请求中时为 null
     */
    public static HttpServletRequest getRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // The instanceof check also covers null attributes, which is what threads outside a
        // request see.
        if (attributes instanceof ServletRequestAttributes) {
            return ((ServletRequestAttributes) attributes).getRequest();
        }
        return null;
    }

    /**
     * 请求头的值，没有请求或没有该头时为空串
     */
    public static String getHeader(String name) {
        HttpServletRequest request = getRequest();
        String value = request == null ? null : request.getHeader(name);
        return value == null ? "" : value;
    }
}
