/*
 * Around advice for methods annotated @RepeatSubmit. It builds a key from the Authorization
 * header, the HTTP method, the URI and an MD5 of the JSON-serialized arguments, then claims that
 * key in Redis through setIfAbsent, using the annotation's interval as the expiry. Only the first
 * claimant proceeds. The key is not removed afterwards, so an identical call stays blocked until
 * the key expires, even after the first call has finished.
 */
package com.zenrelix.common.filter;

import com.alibaba.fastjson.JSON;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.util.Md5Util;
import com.zenrelix.common.util.ServletUtils;
import lombok.extern.slf4j.Slf4j;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 防重复提交：以“登录标识 + 请求地址 + 参数摘要”为键写入 Redis（仅在不存在时写入，间隔后过期），
 * 写入失败说明间隔内已提交过同样的请求，返回失败，不执行接口
 */
@Slf4j
@Aspect
@Component
public class RepeatSubmitAspect {

    private static final String KEY_PREFIX = "repeat_submit:";

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Around("@annotation(repeatSubmit)")
    public Object around(ProceedingJoinPoint point, RepeatSubmit repeatSubmit) throws Throwable {
        HttpServletRequest request = ServletUtils.getRequest();
        // Outside an HTTP request there is nothing to build a key from, so the method runs
        // unchecked.
        if (request == null) {
            return point.proceed();
        }
        List<Object> args = new ArrayList<>();
        for (Object arg : point.getArgs()) {
            // Servlet objects and uploaded files are left out of the digest, so only the remaining
            // arguments decide whether two calls count as the same.
            if (!(arg instanceof ServletRequest || arg instanceof ServletResponse || arg instanceof MultipartFile)) {
                args.add(arg);
            }
        }
        String key = KEY_PREFIX + ServletUtils.getHeader("Authorization") + ":" + request.getMethod() + ":"
                + request.getRequestURI() + ":" + Md5Util.getStringMd5(JSON.toJSONString(args));
        Boolean first = stringRedisTemplate.opsForValue().setIfAbsent(key, "1", repeatSubmit.interval(), TimeUnit.MILLISECONDS);
        // A null reply from Redis also counts as a repeat. Example: with interval 3000, an
        // identical call 1 second later gets the fail result and the method does not run.
        if (!Boolean.TRUE.equals(first)) {
            log.info("重复提交:{}", request.getRequestURI());
            return ActionResult.fail("请勿重复提交");
        }
        return point.proceed();
    }
}
