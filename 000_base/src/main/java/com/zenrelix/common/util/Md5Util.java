/*
 * Hashes text with hutool's MD5 helper; null input is hashed as the empty string.
 */
package com.zenrelix.common.util;

import cn.hutool.crypto.SecureUtil;

/**
 * MD5
 */
public class Md5Util {

    /**
     * 字符串（UTF-8）的 MD5，32 位小写十六进制
     */
    public static String getStringMd5(String text) {
        return SecureUtil.md5(text == null ? "" : text);
    }
}
