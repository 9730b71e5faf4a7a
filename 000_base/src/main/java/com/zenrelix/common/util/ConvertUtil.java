/*
 * Static shortcuts over hutool Convert. Each one-argument form uses null as its default, so a null
 * or unconvertible value yields null, while the two-argument forms return the default they are
 * given.
 */
package com.zenrelix.common.util;

import cn.hutool.core.convert.Convert;

import java.math.BigDecimal;

/**
 * 类型转换，转换不了时取默认值
 */
public class ConvertUtil {

    public static BigDecimal toBigDecimal(Object value) {
        return Convert.toBigDecimal(value, null);
    }

    public static BigDecimal toBigDecimal(Object value, BigDecimal defaultValue) {
        return Convert.toBigDecimal(value, defaultValue);
    }

    /**
     * Example: toInt("12") gives 12, and toInt("abc", 0) gives 0.
     */
    public static Integer toInt(Object value) {
        return Convert.toInt(value, null);
    }

    public static Integer toInt(Object value, Integer defaultValue) {
        return Convert.toInt(value, defaultValue);
    }

    public static String toStr(Object value) {
        return Convert.toStr(value, null);
    }

    public static String toStr(Object value, String defaultValue) {
        return Convert.toStr(value, defaultValue);
    }
}
