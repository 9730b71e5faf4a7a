/*
 * Finds the client address of the current request, preferring proxy headers in a fixed order, and
 * classifies addresses as loopback or private; getIpCity builds on that check.
 */
package com.zenrelix.common.util;

import cn.hutool.core.net.NetUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 客户端 IP
 */
public class IpUtil {

    private static final String[] HEADERS = {"X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP", "WL-Proxy-Client-IP"};

    /**
     * 当前请求的客户端 IP（经代理时取第一个转发地址），不在请求中时为 null
     */
    public static String getIpAddr() {
        HttpServletRequest request = ServletUtils.getRequest();
        if (request == null) {
            return null;
        }
        for (String header : HEADERS) {
            String ip = request.getHeader(header);
            if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
                return ip.split(",")[0].trim();
            }
        }
        return request.getRemoteAddr();
    }

    /**
     * 是否内网（或本机）地址
     */
    public static boolean ipIsInner(String ip) {
        if (StringUtils.isBlank(ip)) {
            return false;
        }
        if (ip.startsWith("127.") || "0:0:0:0:0:0:0:1".equals(ip) || "::1".equals(ip)) {
            return true;
        }
        // IPv6 addresses other than loopback never count as inner, since only strings without a
        // colon reach NetUtil.isInnerIP.
        return ip.indexOf(':') < 0 && NetUtil.isInnerIP(ip);
    }

    /**
     * IP 所在城市：本项目没有 IP 地址库，内网地址为“内网IP”，其余为空串
     */
    public static String getIpCity(String ip) {
        return ipIsInner(ip) ? "内网IP" : "";
    }
}
