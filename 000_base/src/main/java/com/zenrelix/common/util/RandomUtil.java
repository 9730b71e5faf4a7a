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
}
