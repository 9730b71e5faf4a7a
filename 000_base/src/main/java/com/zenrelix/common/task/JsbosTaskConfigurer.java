/*
 * Schedules @JsbosTask methods at startup. configureTasks walks every bean definition and finds
 * the annotated methods on each bean's user class. register then takes the cron from the
 * annotation, or else from the jsbos.task.<bean>.<method> property, and adds a cron task that
 * invokes the method on the bean. A failure inside one run is logged and does not stop later runs.
 */
package com.zenrelix.common.task;

import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.common.util.StringUtils;
import lombok.extern.slf4j.Slf4j;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.core.env.Environment;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

import java.lang.reflect.Method;

/**
 * 定时任务：登记每个 Bean 上标了 @JsbosTask 的方法，按其 cron 执行；
 * 注解没写 cron 时取配置项 jsbos.task.&lt;bean名&gt;.&lt;方法名&gt;，都没有则不登记。
 */
@Slf4j
@Configuration
@EnableScheduling
public class JsbosTaskConfigurer implements SchedulingConfigurer {

    /**
     * 配置项前缀
     */
    public static final String CRON_KEY_PREFIX = "jsbos.task.";

    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    private Environment environment;

    @Override
    public void configureTasks(ScheduledTaskRegistrar taskRegistrar) {
        for (String beanName : applicationContext.getBeanDefinitionNames()) {
            // getType returns null when the type cannot be determined without creating the bean,
            // and such beans are skipped.
            Class<?> type = applicationContext.getType(beanName);
            if (type == null) {
                continue;
            }
            // Unwraps a CGLIB subclass so that annotated methods declared on the user's own class
            // are found.
            Class<?> targetClass = ClassUtils.getUserClass(type);
            ReflectionUtils.doWithMethods(targetClass, method -> register(taskRegistrar, beanName, method),
                    method -> AnnotatedElementUtils.hasAnnotation(method, JsbosTask.class));
        }
    }

    private void register(ScheduledTaskRegistrar taskRegistrar, String beanName, Method method) {
        JsbosTask task = AnnotatedElementUtils.findMergedAnnotation(method, JsbosTask.class);
        String cron = task == null ? "" : task.cron();
        String key = CRON_KEY_PREFIX + beanName + "." + method.getName();
        // An empty cron in the annotation falls back to the property, for example
        // jsbos.task.reportTask.run.
        if (StringUtils.isBlank(cron)) {
            cron = environment.getProperty(key);
        }
        if (StringUtils.isBlank(cron)) {
            log.info("定时任务未配置cron,不执行:{}", key);
            return;
        }
        // Example: "0 0 2 * * ? *" has seven fields with * as its year, so it becomes "0 0 2 * *
        // ?", the six-field form that Spring's cron accepts.
        String[] fields = cron.trim().split("\\s+");
        if (fields.length == 7 && "*".equals(fields[6])) {
            // 带年份的 cron(每年)去掉年份一段
            cron = String.join(" ", java.util.Arrays.copyOf(fields, 6));
        }
        Object bean = applicationContext.getBean(beanName);
        // Maps the method to the one callable on the bean's actual class, which may be a proxy.
        Method invocable = AopUtils.selectInvocableMethod(method, bean.getClass());
        String name = task.fullName();
        taskRegistrar.addCronTask(() -> {
            try {
                ReflectionUtils.makeAccessible(invocable);
                // 带参数的任务(如 ajaxtimestamp)传入本次执行的时间戳
                Object[] args = new Object[invocable.getParameterCount()];
                // Every parameter receives the same current time in milliseconds, as a string; a
                // method with no parameters gets an empty array.
                java.util.Arrays.fill(args, String.valueOf(System.currentTimeMillis()));
                invocable.invoke(bean, args);
            } catch (Exception e) {
                log.error("定时任务执行失败:{} {}", name, key, e);
            }
        }, cron);
        log.info("定时任务已登记:{} {} cron={}", name, key, cron);
    }
}
