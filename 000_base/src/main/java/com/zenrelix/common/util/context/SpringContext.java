/*
 * Keeps the ApplicationContext that Spring hands to this bean in a static field, so code outside
 * the container can look beans up by type or by name.
 */
package com.zenrelix.common.util.context;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 在非 Spring 管理的代码里取 Bean
 */
@Component
public class SpringContext implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        SpringContext.applicationContext = context;
    }

    public static <T> T getBean(Class<T> clazz) {
        // Lookups work only after Spring has created this component and set the context; before
        // that the static field is still null.
        return applicationContext.getBean(clazz);
    }

    public static Object getBean(String name) {
        return applicationContext.getBean(name);
    }
}
