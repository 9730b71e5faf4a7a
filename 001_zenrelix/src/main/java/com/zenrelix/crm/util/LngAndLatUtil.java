/*
 * Geocodes an address by calling a configured map geocoder endpoint over HTTP. Spring fills the
 * static url and key through instance setters, so the static method can be called anywhere but
 * sees the defaults until this bean has been created.
 */
package com.zenrelix.crm.util;

import cn.hutool.http.HttpUtil;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址解析经纬度（地图 geocoder 接口）
 */
@Slf4j
@Component
public class LngAndLatUtil {

    private static String url = "http://127.0.0.1:18093";

    private static String key = "";

    @Value("${qqmap.url:http://127.0.0.1:18093}")
    public void setUrl(String url) {
        LngAndLatUtil.url = url;
    }

    @Value("${qqmap.key:}")
    public void setKey(String key) {
        LngAndLatUtil.key = key;
    }

    /**
     * 按地址查询，返回接口原始内容，失败返回null
     */
    public static String getURLContent(String address) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("address", address);
            params.put("key", key);
            // The address and key go as query parameters with a 5000 ms timeout; any exception is
            // logged and turned into null.
            return HttpUtil.get(url + "/ws/geocoder/v1/", params, 5000);
        } catch (Exception e) {
            log.error("地址解析异常：{}", e.getMessage());
            return null;
        }
    }
}
