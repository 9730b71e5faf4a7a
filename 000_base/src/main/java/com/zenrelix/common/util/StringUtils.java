/*
 * Extends commons-lang3 StringUtils so its static methods are reachable through this class, and
 * adds collection emptiness checks, null checks and a width-style length count.
 */
package com.zenrelix.common.util;

import java.util.Collection;

/**
 * 字符串工具，沿用 commons-lang3 的方法，另加集合判空和按字节计长度
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    /**
     * 集合为 null 或没有元素
     */
    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    /**
     * 集合有元素
     */
    public static boolean isNotEmpty(Collection<?> coll) {
        return !isEmpty(coll);
    }

    /**
     * 对象为 null
     */
    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * 对象不为 null
     */
    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * 字节长度：非 ASCII 字符（如汉字）计 2，其余计 1
     */
    public static int getLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (char c : str.toCharArray()) {
            // Each char counts 1 if below 128 and 2 otherwise; e.g. "ab中" gives 1 + 1 + 2 = 4. A
            // character outside the BMP is two chars, so it counts 4.
            length += c < 128 ? 1 : 2;
        }
        return length;
    }
}
