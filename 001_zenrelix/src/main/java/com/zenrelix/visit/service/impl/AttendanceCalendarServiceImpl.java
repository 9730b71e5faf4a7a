/*
 * Builds per-day attendance records by asking HolidayUtil about each date, given as a yyyy-MM-dd
 * string, and derives work hours and a triple-salary flag from the state it returns. Both public
 * methods walk a Calendar one day at a time from a start cut to midnight and pass each day to
 * getDay. One keeps the days under 8 hours within a range; the other collects days going
 * backwards.
 */
package com.zenrelix.visit.service.impl;

import com.zenrelix.visit.model.attendanceCalendar.AttendanceCalendarModel;
import com.zenrelix.visit.service.AttendanceCalendarService;
import com.zenrelix.visit.utils.HolidayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 考勤日历：日期是否工作日取自节假日接口（HolidayUtil），工作日按8小时计，休息日、节假日按0小时计
 */
@Service
public class AttendanceCalendarServiceImpl implements AttendanceCalendarService {

    /**
     * 根据时间段获取特殊日期（工作时间不足8小时的日期）
     */
    @Override
    public List<AttendanceCalendarModel> getListByWdate(Date startDate, Date endDate) {
        List<AttendanceCalendarModel> list = new ArrayList<>();
        if (startDate == null || endDate == null) {
            return list;
        }
        // Both ends are cut to midnight so the range is compared by day. A start of 10:30 and an
        // end of 09:00 on the same day still yield that one day, where the raw times would yield
        // none.
        Calendar calendar = startOfDay(startDate);
        Date end = startOfDay(endDate).getTime();
        while (!calendar.getTime().after(end)) {
            AttendanceCalendarModel model = getDay(calendar.getTime());
            // Only a state of "0" gives 8 hours, so this keeps every day whose state is anything
            // else.
            if (model.getWorktime() < 8) {
                list.add(model);
            }
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }

    /**
     * 获取日期前n个工作日（或自然日），由近到远排列
     */
    @Override
    public List<AttendanceCalendarModel> getBeforeWorkDate(Date date, Integer dayCount, boolean workdayOnly) {
        List<AttendanceCalendarModel> list = new ArrayList<>();
        if (date == null || dayCount == null) {
            return list;
        }
        Calendar calendar = startOfDay(date);
        while (list.size() < dayCount) {
            // The calendar steps back before the first lookup, so the given date itself is never
            // included. With a dayCount of 0 or less, the loop does not run.
            calendar.add(Calendar.DATE, -1);
            AttendanceCalendarModel model = getDay(calendar.getTime());
            if (!workdayOnly || model.getWorktime() >= 8) {
                list.add(model);
            }
        }
        return list;
    }

    private AttendanceCalendarModel getDay(Date day) {
        // A new formatter is built on each call rather than sharing one SimpleDateFormat, which is
        // not thread-safe.
        String state = HolidayUtil.isWorkingDay(new SimpleDateFormat("yyyy-MM-dd").format(day));
        AttendanceCalendarModel model = new AttendanceCalendarModel();
        model.setWdate(day);
        model.setWorktime("0".equals(state) ? 8 : 0);
        model.setWeekstart(HolidayUtil.getBeginDayOfWeek(new SimpleDateFormat("yyyy-MM-dd").format(day)));
        // 法定节假日三倍工资
        model.setTriplesalary("2".equals(state) ? 1 : 0);
        return model;
    }

    private Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
