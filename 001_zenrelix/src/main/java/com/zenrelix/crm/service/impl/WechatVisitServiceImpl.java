/*
 * Turns a mini-program login code into a session holding openid and session_key, then gets the
 * user's phone number either by posting a phone code to the phone-number endpoint or by decrypting
 * the supplied encrypted data with that session_key. getAccountByWxMiniappCodeName uses both
 * values to find a customer user record and fill in a missing openid or phone, while
 * marketExhibitionLogin returns only the phone. Both private helpers catch their failures and
 * return an empty JSON object or null, so callers get partial results rather than exceptions.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSONObject;
import com.zenrelix.crm.entity.CrmCustomerUserPointsEntity;
import com.zenrelix.crm.service.CrmCustomerUserPointsService;
import com.zenrelix.crm.service.WechatVisitService;
import com.zenrelix.crm.util.WeixinAuthUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 微信小程序登录：code换openid，手机号code或加密数据解出手机号
 */
@Slf4j
@Service
public class WechatVisitServiceImpl implements WechatVisitService {

    /**
     * Base address that both endpoint paths are appended to.
     */
    @Value("${weixin.url:http://127.0.0.1:18094}")
    private String url;
    @Value("${weixin.secret:}")
    private String secret;
    @Autowired
    private CrmCustomerUserPointsService crmCustomerUserPointsService;

    /**
     * 按openid（其次手机号）取客户用户，没有则新建，并补全openid、手机号
     */
    @Override
    public CrmCustomerUserPointsEntity getAccountByWxMiniappCodeName(String appid, String code, String phoneCode, String iv, String encryptedData) {
        JSONObject session = this.code2Session(appid, code);
        String openid = session.getString("openid");
        String phone = this.getPhoneNumber(session.getString("session_key"), phoneCode, iv, encryptedData);
        // Lookup order is openid, then phone, then getInfoByOpenid; with no openid and no phone
        // match the method returns null.
        CrmCustomerUserPointsEntity entity = StrUtil.isEmpty(openid) ? null : crmCustomerUserPointsService.getByOpenid(openid);
        if (entity == null && StrUtil.isNotEmpty(phone)) {
            entity = crmCustomerUserPointsService.getNewInfoByPhone(phone);
        }
        if (entity == null) {
            if (StrUtil.isEmpty(openid)) {
                return null;
            }
            // Reached only with a non-empty openid, because the empty case has already returned.
            entity = crmCustomerUserPointsService.getInfoByOpenid(openid);
        }
        // openid is overwritten whenever it differs, but phone is set only when the record has
        // none, so an existing number is never replaced; the record is written back only if one of
        // them changed.
        boolean changed = false;
        if (StrUtil.isNotEmpty(openid) && !openid.equals(entity.getOpenid())) {
            entity.setOpenid(openid);
            changed = true;
        }
        if (StrUtil.isNotEmpty(phone) && StrUtil.isEmpty(entity.getPhone())) {
            entity.setPhone(phone);
            changed = true;
        }
        if (changed) {
            crmCustomerUserPointsService.updateById(entity);
        }
        return entity;
    }

    /**
     * 参会人员登录：返回解出的手机号
     */
    @Override
    public String marketExhibitionLogin(String appid, String code, String phoneCode, String iv, String encryptedData, String companyId, String exhibitionId) {
        JSONObject session = this.code2Session(appid, code);
        return this.getPhoneNumber(session.getString("session_key"), phoneCode, iv, encryptedData);
    }

    /**
     * 登录code换取openid、session_key，失败返回空对象
     */
    private JSONObject code2Session(String appid, String code) {
        // With no code there is no session, and the empty object makes openid and session_key read
        // as null for the callers.
        if (StrUtil.isEmpty(code)) {
            return new JSONObject();
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("appid", appid);
            params.put("secret", secret);
            params.put("js_code", code);
            params.put("grant_type", "authorization_code");
            // Uses a 5000 ms timeout; a null parse result is also turned into an empty object.
            JSONObject json = JSONObject.parseObject(HttpUtil.get(url + "/sns/jscode2session", params, 5000));
            return json == null ? new JSONObject() : json;
        } catch (Exception e) {
            log.error("小程序登录凭证校验异常：{}", e.getMessage());
            return new JSONObject();
        }
    }

    /**
     * 手机号：有手机号code时调接口获取，否则用session_key解密加密数据，取不到返回null
     */
    private String getPhoneNumber(String sessionKey, String phoneCode, String iv, String encryptedData) {
        try {
            JSONObject phoneInfo;
            // A phone code takes precedence, and the encrypted data is ignored even when iv and
            // encryptedData are also given.
            if (StrUtil.isNotEmpty(phoneCode)) {
                JSONObject body = new JSONObject();
                body.put("code", phoneCode);
                String result = HttpUtil.post(url + "/wxa/business/getuserphonenumber?access_token=" + WeixinAuthUtils.getAccessToken(), body.toJSONString(), 5000);
                // A null or unparsable response throws here and is caught below, giving null.
                phoneInfo = JSONObject.parseObject(result).getJSONObject("phone_info");
            } else if (StrUtil.isNotEmpty(sessionKey) && StrUtil.isNotEmpty(iv) && StrUtil.isNotEmpty(encryptedData)) {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // The key and IV are Base64-decoded; bad Base64, a wrong key length or a padding
                // error throws and ends in the catch, returning null.
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(sessionKey), "AES"),
                        new IvParameterSpec(Base64.getDecoder().decode(iv)));
                phoneInfo = JSONObject.parseObject(new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData)), StandardCharsets.UTF_8));
            } else {
                return null;
            }
            // Both branches read the number from purePhoneNumber, so a missing phone_info or field
            // gives null.
            return phoneInfo == null ? null : phoneInfo.getString("purePhoneNumber");
        } catch (Exception e) {
            log.error("获取小程序手机号异常：{}", e.getMessage());
            return null;
        }
    }
}
