/*
 * Generates string primary keys from hutool's snowflake generator and six-digit numeric codes,
 * which may start with zero.
 */
package com.zenrelix.common.util;

import cn.hutool.core.util.IdUtil;

/**
 * 主键生成
 */
public class RandomUtil {

    /**
     * 雪花算法主键
     */
    public static String uuId() {
        return IdUtil.getSnowflakeNextIdStr();
    }

    /**
     * 6 位随机数字码
     */
    public static String getRandomCode() {
        return cn.hutool.core.util.RandomUtil.randomNumbers(6);
    }
}
