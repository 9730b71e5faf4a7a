/*
 * Fetches and caches a WeChat Work access token. The Spring-built constructor copies the
 * configured url, corp id and secret into static fields, so getAccessToken only works once the
 * bean exists.
 */
package com.zenrelix.system.external.util;

import cn.hutool.http.HttpUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.system.base.exception.LoginException;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 企业微信接口凭证：按企业 ID 与应用密钥向企业微信取 access_token，在有效期内复用
 */
@Component
public class JSSDKUtil {

    private static String url;
    private static String corpId;
    private static String corpSecret;

    private static String accessToken;
    private static long expiresAt;

    public JSSDKUtil(@Value("${wechat.qy.url:http://127.0.0.1:30012}") String url,
                     @Value("${wechat.qy.corpId:zenrelix}") String corpId,
                     @Value("${wechat.qy.corpSecret:zenrelix}") String corpSecret) {
        JSSDKUtil.url = url;
        JSSDKUtil.corpId = corpId;
        JSSDKUtil.corpSecret = corpSecret;
    }

    /**
     * 企业微信 access_token（提前 5 分钟刷新）
     */
    public static synchronized String getAccessToken() throws LoginException {
        // The method is synchronized, so concurrent callers reuse one cached token instead of each
        // fetching a new one.
        if (accessToken != null && System.currentTimeMillis() < expiresAt) {
            return accessToken;
        }
        // The request is sent with a 10-second timeout.
        String body = HttpUtil.get(url + "/cgi-bin/gettoken?corpid=" + corpId + "&corpsecret=" + corpSecret, 10000);
        JSONObject result = JSON.parseObject(body);
        // A null body or a non-zero errcode throws a LoginException that carries the errcode when
        // there is one.
        if (result == null || result.getIntValue("errcode") != 0) {
            throw new LoginException("企业微信获取access_token失败！", result == null ? null : result.getInteger("errcode"));
        }
        accessToken = result.getString("access_token");
        // Expiry is set 300 s early; e.g. expires_in 7200 caches the token for 6900 s.
        expiresAt = System.currentTimeMillis() + (result.getLongValue("expires_in") - 300) * 1000;
        return accessToken;
    }
}
