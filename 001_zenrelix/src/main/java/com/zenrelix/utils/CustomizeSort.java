/*
 * Marks a view-object field as sortable by a custom rule. CustomizeSortWrapper reads it when that
 * field is the requested sort column, building ORDER BY from tableFiled, sortType, dictionary,
 * dictType and isReverse.
 */
package com.zenrelix.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets the wrapper read it by reflection.
 */
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD,ElementType.ANNOTATION_TYPE})
public @interface CustomizeSort {
   /**
    * 作用实体类的表字段名
    */
   String tableFiled() default "";

   /**
    * 确认排序类型
    *      默认、公司、字典、首字母
    */
   CustomizeSortTypeEnum sortType() default CustomizeSortTypeEnum.DEFAULT;

   /**
    * 字典名称
    */
   String dictionary() default "";

   /**
    * 是否需要反转
    */
   boolean isReverse() default false;

   /**
    * 默认以ID进行排序.可使用字典编码（enCode），作为排序字段
    */
   UseDictTypeEnum dictType() default UseDictTypeEnum.ID;

}
