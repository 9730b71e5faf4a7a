/*
 * Serializable Lombok data holder for two dates and two integers; @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.zenrelix.visit.model.attendanceCalendar;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class AttendanceCalendarModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date wdate;

    private Integer worktime;

    private Date weekstart;

    private Integer triplesalary;
}
