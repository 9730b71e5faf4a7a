/*
 * Turns on Spring caching and provides a key generator bean that builds each cache key from the
 * method name and the JSON of its arguments.
 */
package com.zenrelix.server.config;

import com.zenrelix.common.util.JsonUtil;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 缓存：@Cacheable 的 cacheKeyGenerator 按方法名与参数生成键
 */
@Configuration
@EnableCaching
public class CacheConfig {

    @Bean
    public KeyGenerator cacheKeyGenerator() {
        // The key leaves out the target bean, so within one cache, two same-named methods called
        // with equal arguments share one entry.
        return (target, method, params) -> method.getName() + ":" + JsonUtil.getObjectToString(params);
    }
}
