/*
 * Row of a nested table: children holds rows of the same type, and each row carries text labels
 * plus 31 BigDecimal day fields and an aggregate.
 */
package com.zenrelix.visit.model.rkMarketLog;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkProjectHourStatisticsInfoVO {
    private String id;

    private String userName;

    /**
     * Lombok's equals, hashCode and toString recurse into children, so a row must never appear
     * among its own descendants, or they recurse until the stack overflows.
     */
    private List<RkProjectHourStatisticsInfoVO> children;

    private String orderNum;

    private String logType;

    private String companyName;

    private String deptName;

    private String projectName;

    /**
     * Each day field starts null; BigDecimal.add throws NullPointerException on a null argument,
     * so totals over day1 to day31 must skip or replace nulls.
     */
    private BigDecimal day1;

    private BigDecimal day2;

    private BigDecimal day3;

    private BigDecimal day4;

    private BigDecimal day5;

    private BigDecimal day6;

    private BigDecimal day7;

    private BigDecimal day8;

    private BigDecimal day9;

    private BigDecimal day10;

    private BigDecimal day11;

    private BigDecimal day12;

    private BigDecimal day13;

    private BigDecimal day14;

    private BigDecimal day15;

    private BigDecimal day16;

    private BigDecimal day17;

    private BigDecimal day18;

    private BigDecimal day19;

    private BigDecimal day20;

    private BigDecimal day21;

    private BigDecimal day22;

    private BigDecimal day23;

    private BigDecimal day24;

    private BigDecimal day25;

    private BigDecimal day26;

    private BigDecimal day27;

    private BigDecimal day28;

    private BigDecimal day29;

    private BigDecimal day30;

    private BigDecimal day31;

    private BigDecimal aggregate;
}
