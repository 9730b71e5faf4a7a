package com.zenrelix.common.filter;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防重复提交：同一用户对同一接口提交相同内容，在 interval 毫秒内只受理一次（见 RepeatSubmitAspect）
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RepeatSubmit {

    /**
     * 间隔（毫秒）
     */
    long interval() default 3000;
}
