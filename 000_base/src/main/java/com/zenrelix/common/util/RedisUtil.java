/*
 * Spring component that stores values in Redis as strings through StringRedisTemplate, serializing
 * non-string values to JSON with fastjson.
 */
package com.zenrelix.common.util;

import com.alibaba.fastjson.JSON;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

import java.util.concurrent.TimeUnit;

/**
 * Redis 缓存
 */
@Component
public class RedisUtil {

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 键是否存在
     */
    public boolean exists(String key) {
        // hasKey can return a null Boolean, and this comparison turns that into false.
        return Boolean.TRUE.equals(stringRedisTemplate.hasKey(key));
    }

    /**
     * 写入，time 秒后过期（time 不大于 0 时不过期）；value 为 null 时存空串
     */
    public void insert(String key, Object value, long time) {
        String text = value == null ? "" : value instanceof String ? (String) value : JSON.toJSONString(value);
        // Any expiry of zero or less stores the key with no TTL, e.g. time 0 keeps it until remove
        // is called.
        if (time > 0) {
            stringRedisTemplate.opsForValue().set(key, text, time, TimeUnit.SECONDS);
        } else {
            stringRedisTemplate.opsForValue().set(key, text);
        }
    }

    /**
     * 删除
     */
    public void remove(String key) {
        stringRedisTemplate.delete(key);
    }
}
