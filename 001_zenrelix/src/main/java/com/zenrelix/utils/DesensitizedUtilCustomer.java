/*
 * Masks text for the extra masking type All by turning every character into an asterisk, while the
 * types inherited from hutool's DesensitizedUtil stay available through the parent class.
 */
package com.zenrelix.utils;

import cn.hutool.core.util.DesensitizedUtil;
import cn.hutool.core.util.StrUtil;

/**
 * 自定义脱敏工具，其余类型沿用hutool
 */
public class DesensitizedUtilCustomer extends DesensitizedUtil {

    /**
     * 自定义脱敏类型
     */
    public enum DesensitizedTypeCustomer {
        /**
         * 全部脱敏
         */
        All
    }

    /**
     * 按自定义类型脱敏
     *
     * @param str  字符串
     * @param type 脱敏类型
     * @return 脱敏后的字符串
     */
    public static String desensitized(CharSequence str, DesensitizedTypeCustomer type) {
        // Null, empty or whitespace-only input returns an empty string, not null.
        if (StrUtil.isBlank(str)) {
            return StrUtil.EMPTY;
        }
        String newStr = String.valueOf(str);
        switch (type) {
            case All:
                newStr = StrUtil.repeat('*', newStr.length());
                break;
            default:
        }
        return newStr;
    }
}
