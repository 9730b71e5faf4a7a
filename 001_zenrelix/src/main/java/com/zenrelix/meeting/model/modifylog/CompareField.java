/*
 * Field annotation retained at runtime, so reflection can read its value.
 */
package com.zenrelix.meeting.model.modifylog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>自定义对比字段注解</p>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface CompareField {
    // Required, since no default is declared.
    String value();
}
