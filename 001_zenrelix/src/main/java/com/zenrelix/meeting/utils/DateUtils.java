/*
 * Converts timestamps and date strings to Dates, tests two time ranges for overlap, and builds
 * date lists for repeating schedules: weekly on a weekday, every N days, and monthly on a day of
 * the month. The list builders read their bounds through toDate and step forward from the start of
 * the start day while the current day is not after the end time, so the end is inclusive.
 */
package com.zenrelix.meeting.utils;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 会议日期工具
 */
public class DateUtils {

    /**
     * 时间戳转日期
     */
    public static Date daFormatDate(Long time) {
        return time == null ? null : new Date(time);
    }

    /**
     * 两个时间段是否重叠
     */
    public static boolean hasOverlap(Date start1, Date end1, Date start2, Date end2) {
        // Uses strict comparisons, so ranges that only touch, such as 9:00–10:00 and 10:00–11:00,
        // do not count as overlapping.
        return start1.before(end2) && start2.before(end1);
    }

    /**
     * 所在周的开始（周一零点）与结束（周日23:59:59），键为startOfWeek、endOfWeek
     */
    public static HashMap<String, Date> getWeekStartAndEnd(Date date) {
        HashMap<String, Date> map = new HashMap<>(2);
        map.put("startOfWeek", DateUtil.beginOfWeek(date));
        map.put("endOfWeek", DateUtil.endOfWeek(date));
        return map;
    }

    /**
     * 区间内每周的某一天（1周一 … 7周日），返回yyyy-MM-dd
     */
    public static List<String> getDayOfWeekWithinDateInterval(String startTime, String endTime, Integer dayOfWeek) {
        List<String> list = new ArrayList<>();
        Date end = toDate(endTime);
        DateTime day = DateUtil.beginOfDay(toDate(startTime));
        while (!day.isAfter(end)) {
            // Hutool numbers Sunday 1 through Saturday 7. Subtracting one and mapping 0 to 7 gives
            // 1 for Monday through 7 for Sunday; for example, Sunday becomes 1−1=0, then 7.
            int week = DateUtil.dayOfWeek(day) - 1;
            if ((week == 0 ? 7 : week) == dayOfWeek) {
                list.add(DateUtil.formatDate(day));
            }
            day = day.offsetNew(DateField.DAY_OF_YEAR, 1);
        }
        return list;
    }

    /**
     * 区间内每隔interval天的日期
     */
    public static List<Date> dateAddDaysBetweenDate(String startTime, String endTime, Integer interval) {
        List<Date> list = new ArrayList<>();
        // A null, zero or negative interval falls back to a step of 1, so the loop always
        // advances. With interval 3 starting on the 1st, the dates are the 1st, 4th, 7th and so
        // on.
        int step = interval == null || interval < 1 ? 1 : interval;
        Date end = toDate(endTime);
        DateTime day = DateUtil.beginOfDay(toDate(startTime));
        while (!day.isAfter(end)) {
            list.add(day);
            day = day.offsetNew(DateField.DAY_OF_YEAR, step);
        }
        return list;
    }

    /**
     * 区间内每月的第dayOfMonth天（当月无此日则跳过）
     */
    public static List<Date> dateMonthBetweenDate(String startTime, String endTime, Integer dayOfMonth) {
        List<Date> list = new ArrayList<>();
        Date start = DateUtil.beginOfDay(toDate(startTime));
        Date end = toDate(endTime);
        DateTime month = DateUtil.beginOfMonth(start);
        while (!month.isAfter(end)) {
            // Months shorter than dayOfMonth are skipped; for example, 31 skips April. The range
            // check that follows drops matching days in the first month that fall before the
            // start.
            if (dayOfMonth <= DateUtil.endOfMonth(month).dayOfMonth()) {
                DateTime day = month.offsetNew(DateField.DAY_OF_MONTH, dayOfMonth - 1);
                if (!day.isBefore(start) && !day.isAfter(end)) {
                    list.add(day);
                }
            }
            month = month.offsetNew(DateField.MONTH, 1);
        }
        return list;
    }

    /**
     * 时间戳或日期字符串转日期
     */
    private static Date toDate(String time) {
        if (NumberUtil.isLong(time)) {
            return new Date(Long.parseLong(time));
        }
        return DateUtil.parse(time);
    }
}
