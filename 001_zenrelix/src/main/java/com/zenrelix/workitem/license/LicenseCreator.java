/*
 * Builds a signed license file. generateLicense loads a keystore with the store password, takes
 * the private key by alias, and turns the license fields into a JSON string. It signs that
 * string's UTF-8 bytes and writes the string plus its Base64 signature to the license path.
 * openKeyStore supplies the keystore stream, and any failure is logged and reported as false
 * rather than thrown.
 */
package com.zenrelix.workitem.license;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.resource.ResourceUtil;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;

import lombok.extern.slf4j.Slf4j;

/**
 * 证书生成：用私钥库中的私钥对证书内容签名后写入证书文件
 */
@Slf4j
public class LicenseCreator {

    private final LicenseCreatorParam param;

    public LicenseCreator(LicenseCreatorParam param) {
        this.param = param;
    }

    /**
     * 生成证书
     *
     * @return 是否生成成功
     */
    public boolean generateLicense() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = openKeyStore()) {
                keyStore.load(in, param.getStorePass().toCharArray());
            }
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(param.getPrivateAlias(), param.getKeyPass().toCharArray());
            if (privateKey == null) {
                throw new IllegalStateException("密钥库中没有私钥：" + param.getPrivateAlias());
            }
            // Ordered JSON keeps keys in insertion order, so the signed text has a fixed field
            // layout; dates go in as epoch milliseconds or null.
            JSONObject content = new JSONObject(true);
            content.put("subject", param.getSubject());
            content.put("issuedTime", param.getIssuedTime() == null ? null : param.getIssuedTime().getTime());
            content.put("expiryTime", param.getExpiryTime() == null ? null : param.getExpiryTime().getTime());
            content.put("description", param.getDescription());
            content.put("licenseCode", param.getLicenseCode());
            String body = content.toJSONString();

            // The algorithm name follows the key, e.g. an RSA key gives SHA256withRSA.
            Signature signature = Signature.getInstance("SHA256with" + privateKey.getAlgorithm());
            signature.initSign(privateKey);
            signature.update(body.getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(signature.sign());

            JSONObject license = new JSONObject(true);
            // The body stays a string, not a nested object, so a verifier can check the signature
            // against the exact bytes that were signed.
            license.put("content", body);
            license.put("signature", sign);
            FileUtil.writeString(license.toJSONString(), new File(param.getLicensePath()), StandardCharsets.UTF_8);
            return true;
        } catch (Exception e) {
            log.error("证书生成失败！", e);
            return false;
        }
    }

    /**
     * 密钥库：先按文件路径找，再按类路径找
     */
    private InputStream openKeyStore() {
        // An existing regular file at the path wins; otherwise the same path is tried as a
        // classpath resource.
        File file = new File(param.getPrivateKeysStorePath());
        if (file.isFile()) {
            return FileUtil.getInputStream(file);
        }
        return ResourceUtil.getStream(param.getPrivateKeysStorePath());
    }
}
