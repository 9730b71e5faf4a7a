/*
 * Encrypts a value with an AES key created once when the class loads and appends the hex
 * ciphertext to a URL; decrypt reverses it with the same key.
 */
package com.zenrelix.common.util;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

import java.nio.charset.StandardCharsets;

/**
 * 下载地址：把“用户主键#文件名#文件类型”加密后放到下载地址里，
 * 由 /api/file/Download 等接口解密后取文件（密钥随进程生成，重启后旧地址失效）
 */
public class UploaderUtil {

    /**
     * 默认下载地址
     */
    public static final String DOWNLOAD_URL = "/api/file/Download?encryption=";

    private static final AES AES_KEY = SecureUtil.aes(SecureUtil.generateKey("AES").getEncoded());

    /**
     * 默认下载地址 + 加密值
     */
    public static String uploaderFile(String value) {
        return uploaderFile(DOWNLOAD_URL, value);
    }

    /**
     * url + 加密值
     */
    public static String uploaderFile(String url, String value) {
        return url + AES_KEY.encryptHex(value, StandardCharsets.UTF_8);
    }

    /**
     * 解密下载地址里的值，无效时为 null
     */
    public static String decrypt(String encryption) {
        try {
            // Any failure, such as malformed hex or text encrypted under another key, is swallowed
            // and reported as null.
            return AES_KEY.decryptStr(encryption, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
