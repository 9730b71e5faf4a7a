/*
 * Adds string helpers on top of the shared DateUtil. It converts Date.toString()-style text to the
 * inherited format, turns a day count or a time span into Chinese year/month/day or
 * day/hour/minute/second text, and formats a Date as yyyy-MM-dd HH:mm:ss. Parse failures are
 * printed and returned as empty strings rather than thrown.
 */
package com.zenrelix.contract.utils;

import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期
 */
public class DateUtils extends DateUtil {

    public static String formatCTS(String str) {
        if (StringUtils.isBlank(str)) {
            return "";
        }
        // The pattern matches the English output of Date.toString(). Text in any other shape falls
        // through to the inherited strToDate.
        SimpleDateFormat sim1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        Date d;
        try {
            d = sim1.parse(str);
            System.out.println(d);
            return daFormat(d);
        } catch (ParseException e) {
            e.printStackTrace();
            // Second attempt through the inherited parser. A failure there yields an empty string,
            // as blank input does.
            try {
                d = strToDate(str);
                return daFormat(d);
            } catch (Exception exception) {
                exception.printStackTrace();
                return "";
            }
        }
    }
    /**
     * 输入n天，返回m年n月n天的字符串描述
     * @param d
     * @return
     */
    public static String dayConverter(long d){
        // Uses fixed 365-day years and 30-day months. For example, 400 days gives 1年1月5天 and 45
        // gives 1月15天. Lower units print even when zero once a higher unit is present.
        int days=new Long(d).intValue();
        int years = days / 365;/**年*/
        int month = (days % 365) / 30;/**月*/
        int day = (days % 365) % 30;/**天*/
        String  s = "";
        if(years>0)
            s = years + "年"+month+"月"+day+"天";
        else if(month>0)
            s = month+"月"+day+"天";
        else
            s = day+"天";
        return s;
    }
    public static String dateDiffStr(Date startTime, Date endTime) {
        String time = "";
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        // Only the largest non-zero unit decides where the text starts. For example, 90000 ms
        // gives 1分钟30秒 and 3661000 ms gives 1小时1分钟1秒. Sub-second remainders are dropped.
        long diff = endTime.getTime() - startTime.getTime();
        long day = diff / nd;// 计算差多少天
        long hour = diff % nd / nh;// 计算差多少小时
        long min = diff % nd % nh / nm;// 计算差多少分钟
        long sec = diff % nd % nh % nm / ns;// 计算差多少秒
        // 输出结果
        String d = day+"天" + hour + "小时" + min + "分钟" + sec + "秒";
        String h = hour + "小时" + min + "分钟" + sec + "秒";
        String m = min + "分钟" + sec + "秒";
        String s = sec + "秒";
        if (day == 0) {
            if (hour == 0) {
                if (min == 0) {
                    time = s;
                } else {
                    time = m;
                }
            } else {
                time = h;
            }
        } else {
            time = d;
        }

        return time;

    }


    /**
     * 把时间格式化为 yyyy-MM-dd HH:mm:ss 字符串
     *
     * @param date 时间
     * @return 时间
     */
    public static String dateFormat(Date date) {
        // A new SimpleDateFormat is created per call because that class is not thread-safe to
        // share. A null date makes format throw.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(date);
        return dateString;
    }

}
