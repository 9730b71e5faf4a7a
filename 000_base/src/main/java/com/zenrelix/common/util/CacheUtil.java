/*
 * All methods address the same Redis string key built by key(). insert serializes with fastjson
 * and query parses the text back, so a cached object comes back as fastjson's generic JSON
 * structure rather than as its original class.
 */
package com.zenrelix.common.util;

import com.alibaba.fastjson.JSON;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

import java.util.concurrent.TimeUnit;

/**
 * 分区缓存（Redis）：键为“缓存区:键”，值存 JSON
 */
@Component
public class CacheUtil {

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Example: cacheSpace "login" and key "u1" give "login:u1".
     */
    private static String key(String cacheSpace, String key) {
        return cacheSpace + ":" + key;
    }

    /**
     * 写入，不过期
     */
    public void insert(String cacheSpace, String key, Object value) {
        // Passing 0 takes the no-expiry branch of the four-argument insert.
        insert(cacheSpace, key, value, 0L);
    }

    /**
     * 写入，seconds 秒后过期（不大于 0 时不过期）
     */
    public void insert(String cacheSpace, String key, Object value, long seconds) {
        String text = JSON.toJSONString(value);
        if (seconds > 0) {
            stringRedisTemplate.opsForValue().set(key(cacheSpace, key), text, seconds, TimeUnit.SECONDS);
        } else {
            stringRedisTemplate.opsForValue().set(key(cacheSpace, key), text);
        }
    }

    /**
     * 读取，不存在时为 null
     */
    public Object query(String cacheSpace, String key) {
        String text = stringRedisTemplate.opsForValue().get(key(cacheSpace, key));
        // JSON.parse yields a JSONObject, a JSONArray or a plain value, so callers have to convert
        // the result themselves.
        return text == null ? null : JSON.parse(text);
    }

    public boolean exists(String cacheSpace, String key) {
        // hasKey may return null; only an explicit TRUE counts as present.
        return Boolean.TRUE.equals(stringRedisTemplate.hasKey(key(cacheSpace, key)));
    }

    /**
     * 重设过期时间（秒）
     */
    public void expire(String cacheSpace, String key, long seconds) {
        stringRedisTemplate.expire(key(cacheSpace, key), seconds, TimeUnit.SECONDS);
    }

    public void remove(String cacheSpace, String key) {
        stringRedisTemplate.delete(key(cacheSpace, key));
    }
}
