package com.zenrelix.visit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 日期格式化为 yyyy-MM-dd
     */
    public static String daFormat(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 按指定格式返回当前时间
     */
    public static String dateNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 当前时间
     */
    public static Date getNow() {
        return new Date();
    }
}
