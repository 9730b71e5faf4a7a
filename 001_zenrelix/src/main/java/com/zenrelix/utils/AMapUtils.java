/*
 * Converts a text address into coordinates with an HTTP geocoding call. The service URL and key
 * come from Spring properties. The method returns null on a blank address, a non-success status,
 * an empty result or any exception, so callers must handle null.
 */
package com.zenrelix.utils;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 高德地图工具：地理编码
 */
@Slf4j
@Component
public class AMapUtils {

    /**
     * 地图服务地址
     */
    @Value("${amap.url:http://127.0.0.1:18091}")
    private String url;

    /**
     * 地图服务key
     */
    @Value("${amap.key:}")
    private String key;

    /**
     * 根据地址获取经纬度
     *
     * @param address 地址
     * @return "经度,纬度"，查不到时返回null
     */
    public String getGeocode(String address) {
        // Blank input returns null before any network call.
        if (StrUtil.isBlank(address)) {
            return null;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("key", key);
            params.put("address", address);
            // Sends key and address as query parameters to the /v3/geocode/geo path with a 5000 ms
            // timeout.
            String body = HttpUtil.get(url + "/v3/geocode/geo", params, 5000);
            JSONObject json = JSONUtil.parseObj(body);
            // A status other than "1" counts as a failed lookup.
            if (!"1".equals(json.getStr("status"))) {
                return null;
            }
            JSONArray geocodes = json.getJSONArray("geocodes");
            if (geocodes == null || geocodes.isEmpty()) {
                return null;
            }
            // Only the first match is used; its location string is longitude and latitude joined
            // by a comma.
            return geocodes.getJSONObject(0).getStr("location");
        } catch (Exception e) {
            // Only the message is logged. Timeouts and parse errors end here and also yield null.
            log.error("地理编码异常：{}", e.getMessage());
            return null;
        }
    }
}
