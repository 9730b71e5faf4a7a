/*
 * Static date helpers built on Calendar, hutool DateUtil and SimpleDateFormat. Formatting uses two
 * fixed patterns, parsing goes through stringToDate and hutool's format detection, and the range
 * helpers return the first or last instant of a day, week, month, quarter or year. Many methods
 * only forward to one core method, and all day, minute and month arithmetic passes through the
 * private add. The "now" helpers read the system clock and the default time zone on each call.
 * Null handling differs from method to method.
 */
package com.zenrelix.common.util;

import cn.hutool.core.date.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * Second-precision pattern used by dateFormat, getNow, daFormatHHMMSS and the output of
     * cstFormat.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Day-only pattern behind daFormat and every method that forwards to it.
     */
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
        // Null in gives null out; the Long overloads below apply the same rule before wrapping the
        // milliseconds in a Date.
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
        // Null or blank text gives null without calling hutool. Any other text is trimmed and its
        // format detected by hutool's parse, for example text in yyyy-MM-dd or yyyy-MM-dd HH:mm:ss
        // form.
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
        // Calendar.add keeps the day valid: adding one year to a leap day lands on the 28th of the
        // same month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, years);
        return calendar.getTime();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getNow() {
        return cn.hutool.core.date.DateUtil.format(new Date(), DATE_TIME);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm（到分钟）
     */
    public static String getmmNow() {
        // Minute precision, so two calls within the same minute return the same text.
        return cn.hutool.core.date.DateUtil.format(new Date(), "yyyy-MM-dd HH:mm");
    }

    /**
     * 当前时间
     */
    public static DateTime date() {
        return new DateTime();
    }

    /**
     * 毫秒数转日期，null 时为 null
     */
    public static DateTime date(Long time) {
        // DateTime extends Date, so daFormatDate can return this result as a plain Date.
        return time == null ? null : new DateTime(time);
    }

    /**
     * 秒数转日期（精确到秒）
     */
    public static Date longToDate(long seconds) throws java.text.ParseException {
        // Unlike the other converters, the input here is in seconds. It is multiplied by 1000,
        // then formatted and parsed back with a second-precision pattern in the default time zone.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.parse(format.format(new Date(seconds * 1000)));
    }

    /**
     * 毫秒数转日期，null 时为 null
     */
    public static Date daFormatDate(Long time) {
        return date(time);
    }

    /**
     * 毫秒数 → yyyy-MM-dd HH:mm:ss
     */
    public static String daFormatHHMMSS(Long time) {
        return time == null ? null : cn.hutool.core.date.DateUtil.format(new Date(time), DATE_TIME);
    }

    /**
     * 毫秒数 → yyyy-MM-dd
     */
    public static String formatDate(Long time) {
        return daFormat(time);
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return daFormat(date);
    }

    /**
     * 按格式输出
     */
    public static String format(Date date, String pattern) {
        return date == null ? null : cn.hutool.core.date.DateUtil.format(date, pattern);
    }

    /**
     * 按格式输出
     */
    public static String format(Date date, java.time.format.DateTimeFormatter formatter) {
        return date == null ? null : cn.hutool.core.date.DateUtil.format(date, formatter);
    }

    /**
     * 按格式输出
     */
    public static String dateToString(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * 按格式输出
     */
    public static String getDateString(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * 字符串转日期
     */
    public static Date strToDate(String str) {
        return stringToDate(str);
    }

    /**
     * 字符串转日期
     */
    public static Date stringToDates(String str) {
        return stringToDate(str);
    }

    /**
     * Date.toString() 形式（如 Wed Mar 01 00:00:00 CST 2023）或其他常见格式的日期 → yyyy-MM-dd HH:mm:ss
     */
    public static String cstFormat(String str) {
        if (str == null || str.trim().isEmpty()) {
            return str;
        }
        try {
            // The first attempt uses the Date.toString layout with Locale.US, so English day and
            // month names parse whatever the JVM's default locale is.
            java.text.SimpleDateFormat cst = new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", java.util.Locale.US);
            return cn.hutool.core.date.DateUtil.format(cst.parse(str.trim()), DATE_TIME);
        } catch (java.text.ParseException e) {
            // Otherwise the method falls back to hutool's format detection; if that gives null,
            // the original text is returned unchanged.
            Date date = stringToDate(str);
            return date == null ? str : cn.hutool.core.date.DateUtil.format(date, DATE_TIME);
        }
    }

    /**
     * LocalDateTime 转日期
     */
    public static Date localDateTimeToDate(java.time.LocalDateTime time) {
        // The LocalDateTime is read in the JVM's default zone, so the same value gives different
        // instants on servers set to different zones.
        return time == null ? null : Date.from(time.atZone(java.time.ZoneId.systemDefault()).toInstant());
    }

    /**
     * 秒数（1970 年起）
     */
    public static long getTime(Date date) {
        // Integer division drops the milliseconds: 1500 ms gives 1, and null gives 0.
        return date == null ? 0L : date.getTime() / 1000;
    }

    /**
     * 加天
     */
    public static Date dateAddDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * 加分钟
     */
    public static Date dateAddMinutes(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    /**
     * 加月
     */
    public static Date dateAddMonths(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    /**
     * Shared by dateAddDays, dateAddMinutes and dateAddMonths. A new Calendar on each call means
     * no state is shared between calls, and the input Date is not modified.
     */
    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * 两个时间相差的毫秒数（end - start）
     */
    public static long dateDiff(Date start, Date end) {
        // Negative when end is before start; for example, a start one minute after end gives
        // -60000.
        return end.getTime() - start.getTime();
    }

    /**
     * 两个时间相差的时长，按 unit 计（不分先后）
     */
    public static long between(Date start, Date end, cn.hutool.core.date.DateUnit unit) {
        // hutool returns the absolute difference truncated to whole units, so the order of the
        // arguments does not matter.
        return cn.hutool.core.date.DateUtil.between(start, end, unit);
    }

    /**
     * 两个日期相差的天数（end - start，按日历日）
     */
    public static int getDiffDays(Date start, Date end) {
        // Both ends are truncated to midnight first, so 23:00 on one day to 01:00 on the next
        // counts as 1 day, although only 2 hours pass.
        return (int) ((cn.hutool.core.date.DateUtil.beginOfDay(end).getTime() - cn.hutool.core.date.DateUtil.beginOfDay(start).getTime()) / 86400000L);
    }

    /**
     * 两个日期（yyyy-MM-dd）相差的天数（first - second）
     */
    public static String getTwoDay(String first, String second) {
        // If either side cannot be parsed the result is an empty string. Otherwise the arguments
        // are passed in reverse order so the result is first minus second; for example, a first
        // date one day after second gives "1".
        Date a = stringToDate(first);
        Date b = stringToDate(second);
        if (a == null || b == null) {
            return "";
        }
        return String.valueOf(getDiffDays(b, a));
    }

    /**
     * start 到 end 之间的工作日（周一至周五）天数，不含 start 当天，end 早于 start 时为负数
     */
    public static int getWorkDays(Date start, Date end) {
        // Null on either side counts as 0 working days.
        if (start == null || end == null) {
            return 0;
        }
        // For a reversed range the two ends are swapped so the loop always walks forward, and the
        // count is negated at the end.
        boolean negative = end.before(start);
        Calendar from = Calendar.getInstance();
        from.setTime(cn.hutool.core.date.DateUtil.beginOfDay(negative ? end : start));
        Date to = cn.hutool.core.date.DateUtil.beginOfDay(negative ? start : end);
        int days = 0;
        // Each step moves one day ahead and then tests that day, so the start day is excluded and
        // the end day included. Example: Friday to the following Monday steps over Saturday,
        // Sunday and Monday and counts 1.
        while (from.getTime().before(to)) {
            from.add(Calendar.DAY_OF_MONTH, 1);
            int week = from.get(Calendar.DAY_OF_WEEK);
            if (week != Calendar.SATURDAY && week != Calendar.SUNDAY) {
                days++;
            }
        }
        return negative ? -days : days;
    }

    /**
     * date 往前 n 天的日期
     */
    public static Date getFrontDay(Date date, int n) {
        return dateAddDays(date, -n);
    }

    /**
     * 从 date 起往前 n 天（含当天）的日期 yyyy-MM-dd，由近到远
     */
    public static List<String> getFrontDate(Date date, int n) {
        List<String> list = new ArrayList<>();
        // Example: n = 3 gives the date itself, the day before and the day before that; n of 0 or
        // less gives an empty list.
        for (int i = 0; i < n; i++) {
            list.add(daFormat(dateAddDays(date, -i)));
        }
        return list;
    }

    /**
     * 今天开始时刻
     */
    public static Date getDayBegin() {
        return cn.hutool.core.date.DateUtil.beginOfDay(new Date()).toJdkDate();
    }

    /**
     * 今天结束时刻
     */
    public static Date getDayEnd() {
        return cn.hutool.core.date.DateUtil.endOfDay(new Date()).toJdkDate();
    }

    /**
     * 某天结束时刻
     */
    public static Date getDayEndTime(Date date) {
        return date == null ? null : cn.hutool.core.date.DateUtil.endOfDay(date).toJdkDate();
    }

    /**
     * 昨天结束时刻
     */
    public static Date getEndDayOfYesterday() {
        // Steps back one day before taking the end of that day, which gives 23:59:59.999 of
        // yesterday.
        return cn.hutool.core.date.DateUtil.endOfDay(dateAddDays(new Date(), -1)).toJdkDate();
    }

    /**
     * 本周一开始时刻
     */
    public static Date getBeginDayOfWeek() {
        return cn.hutool.core.date.DateUtil.beginOfWeek(new Date()).toJdkDate();
    }

    /**
     * 本周日结束时刻
     */
    public static Date getEndDayOfWeek() {
        return cn.hutool.core.date.DateUtil.endOfWeek(new Date()).toJdkDate();
    }

    /**
     * 上周一开始时刻
     */
    public static Date getBeginDayOfLastWeek() {
        // Going back seven days lands in the previous week, whose Monday start is then taken.
        return cn.hutool.core.date.DateUtil.beginOfWeek(dateAddDays(new Date(), -7)).toJdkDate();
    }

    /**
     * 上周日结束时刻
     */
    public static Date getEndDayOfLastWeek() {
        return cn.hutool.core.date.DateUtil.endOfWeek(dateAddDays(new Date(), -7)).toJdkDate();
    }

    /**
     * 本月第一天开始时刻
     */
    public static Date getBeginDayOfMonth() {
        return cn.hutool.core.date.DateUtil.beginOfMonth(new Date()).toJdkDate();
    }

    /**
     * 本月最后一天结束时刻
     */
    public static Date getEndDayOfMonth() {
        return cn.hutool.core.date.DateUtil.endOfMonth(new Date()).toJdkDate();
    }

    /**
     * 上月第一天开始时刻
     */
    public static Date getBeginDayOfLastMonth() {
        // The month is shifted first and its boundary taken afterwards; from the 31st, Calendar
        // clamps to the last day of the shorter month, which stays inside the previous month.
        return cn.hutool.core.date.DateUtil.beginOfMonth(dateAddMonths(new Date(), -1)).toJdkDate();
    }

    /**
     * 上月最后一天结束时刻
     */
    public static Date getEndDayOfLastMonth() {
        return cn.hutool.core.date.DateUtil.endOfMonth(dateAddMonths(new Date(), -1)).toJdkDate();
    }

    /**
     * date 所在季度第一天开始时刻
     */
    public static Date getBeginDayOfSeason(Date date) {
        return cn.hutool.core.date.DateUtil.beginOfQuarter(date).toJdkDate();
    }

    /**
     * date 所在季度最后一天结束时刻
     */
    public static Date getEndDayOfSeason(Date date) {
        return cn.hutool.core.date.DateUtil.endOfQuarter(date).toJdkDate();
    }

    /**
     * start 起（到 end 为止）每个季度的开始与结束时刻：键 1~4 为季度序号（按先后），值为 [开始, 结束]
     */
    public static HashMap<String, List<Date>> getStartAndEndDayOfSeason(Date start, Date end) {
        HashMap<String, List<Date>> map = new HashMap<>();
        // The loop starts at the first instant of start's quarter, not at start itself, so the
        // first range may begin before start.
        Date begin = getBeginDayOfSeason(start);
        int index = 1;
        // Quarters are added while their beginning is not after end, and the keys keep counting
        // past 4 when the range spans more than a year. Example: a start in mid-February and an
        // end in mid-May give key 1 for January to March and key 2 for April to June.
        while (!begin.after(end)) {
            List<Date> range = new ArrayList<>();
            range.add(begin);
            range.add(getEndDayOfSeason(begin));
            map.put(String.valueOf(index++), range);
            // Adding three months to the first day of a quarter always reaches the first day of
            // the next quarter.
            begin = dateAddMonths(begin, 3);
        }
        return map;
    }

    /**
     * year 年最后一刻
     */
    public static Date getYearLast(int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so once the year is set the Calendar sits at that year's
        // first instant, and endOfYear moves it to the year's last millisecond.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        return cn.hutool.core.date.DateUtil.endOfYear(calendar.getTime()).toJdkDate();
    }

    /**
     * 今天是今年的第几周，如 2024-12
     */
    public static String getSeqWeek() {
        Calendar calendar = Calendar.getInstance();
        // Monday is made the first day of the week before WEEK_OF_YEAR is read. getWeekYear is
        // used instead of the calendar year, so a week that crosses a year boundary is paired with
        // its week-based year.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(new Date());
        return calendar.getWeekYear() + "-" + calendar.get(Calendar.WEEK_OF_YEAR);
    }
}
