package com.zenrelix.crm.constant;

/**
 * Redis缓存键
 *
 */
public class RedisKeyConst {

    /**
     * 公司
     */
    public static final String REDIS_COMPANY = "redis:company:";
}
