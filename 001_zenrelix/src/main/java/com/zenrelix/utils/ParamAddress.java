package com.zenrelix.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 查询参数标签
 */

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamAddress {
    /**
     * 校验字段
     *
     * @return String
     */
    String field();

    /**
     * 设置对多值对比
     * true：默认值，判断当前值为多值，传入值为单值 eg：id in (‘1’,'2',...)
     * false：为单值，传入值为单值
     * @return boolean
     */
    boolean multiple() default true;

}
