package com.zenrelix.visit.service;

import com.zenrelix.visit.model.attendanceCalendar.AttendanceCalendarModel;

import java.util.Date;
import java.util.List;

/**
 * Not an IService. In getBeforeWorkDate, workdayOnly switches the count between workdays and
 * natural days.
 */
public interface AttendanceCalendarService {
    /**
     * 根据时间段获取特殊日期集合
     * @param startDate 时间段开始时间
     * @param endDate 时间段结束时间
     * @return
     */
    List<AttendanceCalendarModel> getListByWdate(Date startDate, Date endDate);

    /**
     * 获取日期前n个工作日
     * @param date 当前日期
     * @param dayCount 获取天数
     * @param workdayOnly true工作日，false自然日
     * @return
     */
    List<AttendanceCalendarModel> getBeforeWorkDate(Date date, Integer dayCount, boolean workdayOnly);
}
