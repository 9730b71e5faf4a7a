package com.zenrelix.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定时任务标记
 * 标在 Spring Bean 的无参方法上，由 JsbosTaskConfigurer 按 cron 执行；
 * cron 为空时取配置项 jsbos.task.&lt;bean名&gt;.&lt;方法名&gt;，两者都没有则不执行。
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsbosTask {

    /**
     * 任务名称
     */
    String fullName() default "";

    /**
     * 任务说明
     */
    String description() default "";

    /**
     * cron 表达式
     */
    String cron() default "";
}
