/*
 * Conversion helpers built on fastjson. Objects are serialized to JSON text and parsed back into
 * the target type, and this is also how one bean is copied into another with matching property
 * names. String arguments are taken as JSON already, through the private toJson. Null input gives
 * null for a single bean and a new empty collection for the list and map forms.
 */
package com.zenrelix.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 转换（对象之间按同名属性复制也经由 JSON）
 */
public class JsonUtil {

    private static String toJson(Object obj) {
        // A String is assumed to be JSON text; serializing it again would wrap it in quotes and
        // turn it into a JSON string literal.
        return obj instanceof String ? (String) obj : JSON.toJSONString(obj);
    }

    /**
     * 对象（或 JSON 字符串）转为 clazz 的实例
     */
    public static <T> T getJsonToBean(Object obj, Class<T> clazz) {
        if (obj == null) {
            return null;
        }
        return JSON.parseObject(toJson(obj), clazz);
    }

    /**
     * 列表（或 JSON 数组字符串）转为 clazz 的列表
     */
    public static <T> List<T> getJsonToList(Object obj, Class<T> clazz) {
        if (obj == null) {
            return new ArrayList<>();
        }
        String json = toJson(obj);
        if (json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        List<T> list = JSON.parseArray(json, clazz);
        // A null result from parseArray is replaced by an empty list, so callers can iterate
        // without a null check.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * JSON 数组字符串转为 Map 列表
     */
    public static List<Map<String, Object>> getJsonToListMap(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        return JSON.parseObject(json, new TypeReference<List<Map<String, Object>>>() {
        });
    }

    /**
     * 对象转 JSON 字符串
     */
    public static String getObjectToString(Object obj) {
        // WriteMapNullValue keeps null properties as explicit keys, e.g. {"name":null}, instead of
        // dropping them.
        return JSON.toJSONString(obj, SerializerFeature.WriteMapNullValue);
    }

    /**
     * 对象转 JSON 字符串，日期按 format 输出
     */
    public static String getObjectToStringDateFormat(Object obj, String format) {
        return JSON.toJSONStringWithDateFormat(obj, format, SerializerFeature.WriteMapNullValue);
    }

    /**
     * JSON 数组字符串转为 JSONArray
     */
    public static JSONArray getJsonToJsonArray(String json) {
        return JSON.parseArray(json);
    }

    /**
     * JSON 数组（或列表）转为 Map 列表
     */
    public static List<Map<String, Object>> getJsonToList(Object obj) {
        if (obj == null) {
            return new ArrayList<>();
        }
        return getJsonToListMap(toJson(obj));
    }

    /**
     * 列表转为 JSONArray
     */
    public static JSONArray getListToJsonArray(List<?> list) {
        // The round trip through JSON text turns each element into its JSONObject form rather than
        // wrapping the original objects.
        return JSON.parseArray(JSON.toJSONString(list));
    }

    /**
     * JSON 字符串转为 Map（保持字段顺序）
     */
    public static Map<String, Object> stringToMap(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new LinkedHashMap<>();
        }
        // OrderedField makes the parser keep the key order of the text, which the LinkedHashMap
        // then preserves.
        return JSON.parseObject(json, new TypeReference<LinkedHashMap<String, Object>>() {
        }, Feature.OrderedField);
    }

    /**
     * 对象转为 Map（按字段声明顺序）
     */
    public static Map<String, Object> entityToMap(Object obj) {
        // Serializing with null values first means every property appears as a key, even when it
        // is unset.
        return stringToMap(JSON.toJSONString(obj, SerializerFeature.WriteMapNullValue));
    }

    /**
     * 导出用：列表中的对象可直接按字段名取值，原样返回
     */
    public static <T> List<T> listToJsonField(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
