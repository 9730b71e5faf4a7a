/*
 * Copies an object into another class by writing it to JSON with fastjson and parsing the result
 * back; null properties are written too, and a null input gives null.
 */
package com.zenrelix.system.base.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * JSON 转换（日期转为毫秒数）
 */
public class JsonUtilEx {

    /**
     * 对象按同名属性转为 clazz 的实例，日期属性以毫秒数传递
     */
    public static <T> T getJsonToBeanEx(Object obj, Class<T> clazz) {
        if (obj == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(obj, SerializerFeature.WriteMapNullValue), clazz);
    }
}
