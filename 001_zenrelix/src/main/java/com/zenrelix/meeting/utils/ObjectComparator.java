/*
 * Finds which annotated fields differ between two objects by using reflection. Each difference is
 * keyed by the label in its CompareField annotation and described as text holding the old and new
 * values.
 */
package com.zenrelix.meeting.utils;

import com.zenrelix.meeting.model.modifylog.CompareField;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ObjectComparator {

    /**
     * Only fields declared directly on oldObj's class are read, not inherited ones. Objects.equals
     * treats two nulls as equal. Any exception, such as a null oldObj or a newObj of another
     * class, is printed, and the differences found so far are returned. For example, "a" against
     * "b" gives "oldValuea，newValueb".
     */
    public static Map<String, String> compare(Object oldObj, Object newObj) {
        Map<String, String> result = new HashMap<>();
        try {
            Field[] fields = oldObj.getClass().getDeclaredFields();
            for (Field field : fields) {
                // 获取自定义注解中设置的属性名
                if (field.isAnnotationPresent(CompareField.class)) {
                    String fieldName = field.getAnnotation(CompareField.class).value();
                    field.setAccessible(true);
                    Object oldValue = field.get(oldObj);
                    Object newValue = field.get(newObj);
                    if (!Objects.equals(oldValue, newValue)) {
                        result.put(fieldName, "oldValue"+oldValue+"，newValue"+ newValue);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
