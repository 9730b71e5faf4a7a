/*
 * Offers static helpers that format Dates or millisecond timestamps with SimpleDateFormat, return
 * the current time, shift a date by days and name a weekday. Each call builds its own formatter,
 * so the methods share no state. The formatting methods return null for null input.
 */
package com.zenrelix.visit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 时间戳格式化为 yyyy-MM-dd
     */
    public static String daFormat(Long time) {
        if (time == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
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
     * 日期格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String dateFormat(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getdaNow() {
        return daFormat(new Date());
    }

    /**
     * 当前时间
     */
    public static Date getNowDate() {
        return new Date();
    }

    /**
     * 日期加减天数
     */
    public static Date dateAddDays(Date date, int days) {
        // Calendar.add carries over month and year ends, so adding 1 to a month's last day gives
        // the next month's first day; negative days move back.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * 日期（yyyy-MM-dd）是星期几，如“星期五”
     */
    public static String getWeekStr(String date) {
        // The array starts at Sunday because DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday;
        // a Friday yields 6, index 5, "星期五".
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            // Input that is not yyyy-MM-dd surfaces as IllegalArgumentException rather than a
            // checked exception.
            throw new IllegalArgumentException("日期格式错误：" + date);
        }
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 日期格式化为 yyyy年MM月dd日
     */
    public static String dayFormat(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    /**
     * 当前月份 yyyy-MM
     */
    public static String getNowMonthStr() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }
}
