/*
 * Builds the column-name to field-name map that easypoi @Excel annotations describe on an object's
 * class.
 */
package com.zenrelix.common.util;

import cn.afterturn.easypoi.excel.annotation.Excel;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 反射工具
 */
public class ReflectionUtil {

    /**
     * 对象所属类声明的、标了 @Excel 的字段：列名（@Excel 的 name）→ 字段名，按声明顺序，
     * 接在 map 原有的项之后
     */
    public static Map<String, String> getDeclaredFieldsInfo2(Object obj, Map<String, String> map) throws NoSuchFieldException {
        if (obj == null) {
            throw new NoSuchFieldException("对象为空");
        }
        Map<String, String> result = new LinkedHashMap<>();
        if (map != null) {
            result.putAll(map);
        }
        // getDeclaredFields covers only the object's own class, not its superclasses; a later
        // field with the same @Excel name, or one matching a key copied from map, overwrites that
        // value but keeps its earlier position.
        for (Field field : obj.getClass().getDeclaredFields()) {
            Excel excel = field.getAnnotation(Excel.class);
            if (excel != null) {
                result.put(excel.name(), field.getName());
            }
        }
        return result;
    }
}
