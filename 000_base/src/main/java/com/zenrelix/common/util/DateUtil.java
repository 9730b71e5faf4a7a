package com.zenrelix.common.util;

import cn.hutool.core.date.DateTime;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /**
     * 当前时间
     */
    public static Date getNowDate() {
        return new Date();
    }

    /**
     * 当前时间按格式输出
     */
    public static String dateNow(String pattern) {
        return cn.hutool.core.date.DateUtil.format(new Date(), pattern);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String dateFormat(Date date) {
        return date == null ? null : cn.hutool.core.date.DateUtil.format(date, DATE_TIME);
    }

    /**
     * yyyy-MM-dd HH:mm:ss（毫秒时间戳）
     */
    public static String dateFormat(Long time) {
        return time == null ? null : dateFormat(new Date(time));
    }

    /**
     * yyyy-MM-dd
     */
    public static String daFormat(Date date) {
        return date == null ? null : cn.hutool.core.date.DateUtil.format(date, DATE);
    }

    /**
     * yyyy-MM-dd（毫秒时间戳）
     */
    public static String daFormat(Long time) {
        return time == null ? null : daFormat(new Date(time));
    }

    /**
     * yyyy-MM-dd（毫秒时间戳）
     */
    public static String daFormatYmd(Long time) {
        return daFormat(time);
    }

    /**
     * yyyy-MM-dd
     */
    public static String daFormatYmd(Date date) {
        return daFormat(date);
    }

    /**
     * 字符串转日期，支持常见格式
     */
    public static Date stringToDate(String str) {
        if (str == null || str.trim().isEmpty()) {
            return null;
        }
        DateTime dateTime = cn.hutool.core.date.DateUtil.parse(str.trim());
        return dateTime == null ? null : dateTime.toJdkDate();
    }

    /**
     * 加年
     */
    public static Date dateAddYears(Date date, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, years);
        return calendar.getTime();
    }
}
