/*
 * Classifies a day as working, rest or holiday by querying an HTTP endpoint, falling back to a
 * weekend rule when the call fails or gives no usable answer, and builds working-day addition on
 * top of it. The endpoint address sits in a static field that Spring sets through an instance
 * setter, so the static methods use the default until the bean is created. The remaining methods
 * compute day and week boundaries and day differences with Calendar in the default time zone.
 */
package com.zenrelix.visit.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 节假日/工作日工具类
 * 工作日判断调用节假日接口（地址取配置 visit.holiday.url），返回 0 工作日、1 休息日、2 节假日
 */
@Component
public class HolidayUtil {

    private static final Logger log = LoggerFactory.getLogger(HolidayUtil.class);

    /** 节假日接口地址 */
    private static String holidayUrl = "http://127.0.0.1:18091/holiday";

    /**
     * Spring calls this setter on the component bean with the configured value, writing the shared
     * static field that every static call reads.
     */
    @Value("${visit.holiday.url:http://127.0.0.1:18091/holiday}")
    public void setHolidayUrl(String url) {
        HolidayUtil.holidayUrl = url;
    }

    /**
     * 判断是否工作日
     *
     * @param date 日期 yyyy-MM-dd
     * @return "0" 工作日，"1" 休息日，"2" 节假日
     */
    public static String isWorkingDay(String date) {
        // The date may be yyyy-MM-dd or yyyyMMdd, with null or empty meaning today; it is always
        // sent as a compact yyyyMMdd parameter.
        Date day = parse(date);
        String d = new SimpleDateFormat("yyyyMMdd").format(day);
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(holidayUrl + "?d=" + d).openConnection();
            con.setRequestMethod("GET");
            // Connect and read each time out after 3 seconds; any exception, a non-200 status,
            // JSON lacking the date key or an empty body falls through to the weekend rule.
            con.setConnectTimeout(3000);
            con.setReadTimeout(3000);
            if (con.getResponseCode() == 200) {
                StringBuilder sb = new StringBuilder();
                try (BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                }
                String body = sb.toString().trim();
                // 接口返回 {"20230101":"2"} 或直接返回 2
                if (body.startsWith("{")) {
                    JSONObject json = JSON.parseObject(body);
                    Object value = json.get(d);
                    if (value != null) {
                        return value.toString();
                    }
                } else if (!body.isEmpty()) {
                    return body;
                }
            }
        } catch (Exception e) {
            log.warn("节假日接口调用失败：{}", e.getMessage());
        }
        // 接口不可用时按周末判断
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        return (week == Calendar.SATURDAY || week == Calendar.SUNDAY) ? "1" : "0";
    }

    /**
     * 在日期上增加若干个工作日
     */
    public static Calendar addWorkdaysToDate(Calendar calendar, int workdays) {
        // The clone leaves the caller's Calendar unchanged; the start day itself never counts, and
        // zero or negative workdays return the copy as is.
        Calendar result = (Calendar) calendar.clone();
        int added = 0;
        while (added < workdays) {
            result.add(Calendar.DATE, 1);
            // Each stepped day costs one HTTP call; from a Friday with one workday and no
            // holidays, Saturday and Sunday give "1" and Monday gives "0", so Monday is returned.
            if ("0".equals(isWorkingDay(new SimpleDateFormat("yyyy-MM-dd").format(result.getTime())))) {
                added++;
            }
        }
        return result;
    }

    /**
     * 两个时间相差的天数（start - end），不足一天按 0 计
     */
    public static Integer getSubtractDate(Date start, Date end) {
        // Integer division truncates toward zero: 36 hours gives 1, 23 hours gives 0 and minus 36
        // hours gives -1.
        long milliseconds = start.getTime() - end.getTime();
        return (int) (milliseconds / (24 * 60 * 60 * 1000));
    }

    /**
     * 判断 date 是否不早于 compareDate（按天比较），是返回 true
     */
    public static boolean judgmentDate(Date date, Date compareDate) {
        // A null argument gives false; time of day is ignored, so two times on the same day give
        // true.
        if (date == null || compareDate == null) {
            return false;
        }
        return !startOfDay(date).before(startOfDay(compareDate));
    }

    /**
     * 日期所在周的周一 00:00:00
     */
    public static Date getBeginDayOfWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startOfDay(parse(date)));
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday steps back 6 days; other days step back DAY_OF_WEEK minus 2, so Wednesday, value
        // 4, moves back 2 to Monday.
        calendar.add(Calendar.DATE, week == Calendar.SUNDAY ? -6 : Calendar.MONDAY - week);
        return calendar.getTime();
    }

    /**
     * 日期所在周的周日 23:59:59
     */
    public static Date getEndDayOfWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        // Monday 00:00:00 plus 7 days minus one second lands on Sunday 23:59:59.
        calendar.setTime(getBeginDayOfWeek(date));
        calendar.add(Calendar.DATE, 7);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }

    /**
     * 今天 00:00:00
     */
    public static Date getDayBegin() {
        return startOfDay(new Date());
    }

    /**
     * 今天 23:59:59
     */
    public static Date getDayEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDayBegin());
        calendar.add(Calendar.DATE, 1);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }

    /**
     * 当前时间
     */
    public static Date getNow() {
        return new Date();
    }

    /**
     * 当前时间（精确到秒）
     */
    public static Date getNowFormat() {
        // Formatting and parsing again drops the milliseconds; a parse failure returns the
        // unrounded current time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(format.format(new Date()));
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getdaNow() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Null or empty means now; an 8-character string uses the compact pattern and anything else
     * the dashed one, and since SimpleDateFormat is lenient by default out-of-range parts roll
     * over, a month of 13 moving into the next year.
     */
    private static Date parse(String date) {
        if (date == null || date.isEmpty()) {
            return new Date();
        }
        try {
            return new SimpleDateFormat(date.length() == 8 ? "yyyyMMdd" : "yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式错误：" + date);
        }
    }

    /**
     * Zeroes hour, minute, second and millisecond in the default time zone, giving midnight at the
     * start of that day.
     */
    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
