/*
 * Fetches an API access token from a configured token service. The url, appid and secret are
 * static fields set by Spring through instance setters, so getAccessToken sees the empty defaults
 * until this bean exists.
 */
package com.zenrelix.crm.util;

import cn.hutool.http.HttpUtil;
import com.alibaba.fastjson.JSONObject;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信小程序接口凭证
 */
@Slf4j
@Component
public class WeixinAuthUtils {

    private static String url = "http://127.0.0.1:18094";

    private static String appid = "";

    private static String secret = "";

    @Value("${weixin.url:http://127.0.0.1:18094}")
    public void setUrl(String url) {
        WeixinAuthUtils.url = url;
    }

    @Value("${weixin.appid:}")
    public void setAppid(String appid) {
        WeixinAuthUtils.appid = appid;
    }

    @Value("${weixin.secret:}")
    public void setSecret(String secret) {
        WeixinAuthUtils.secret = secret;
    }

    /**
     * 获取接口调用凭证，失败返回null
     */
    public static String getAccessToken() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("grant_type", "client_credential");
            params.put("appid", appid);
            params.put("secret", secret);
            // Sends grant_type, appid and secret as query parameters with a 5000 ms timeout and
            // reads access_token from the JSON reply; a reply without that key gives null.
            String body = HttpUtil.get(url + "/cgi-bin/token", params, 5000);
            return JSONObject.parseObject(body).getString("access_token");
        } catch (Exception e) {
            log.error("获取微信access_token异常：{}", e.getMessage());
            return null;
        }
    }
}
