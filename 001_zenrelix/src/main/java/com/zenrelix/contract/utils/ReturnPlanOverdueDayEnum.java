/*
 * Maps a company ID to an overdue-day count for payment-plan returns; getAllToMap indexes the
 * constants by company ID for lookup.
 */
package com.zenrelix.contract.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 回款逾期时间枚举
 */
public enum ReturnPlanOverdueDayEnum {

    RONGKE(0L, "2"),
    SHIHAN(0L, "14"),
    JINCHUANG(0L, "3"),
    MiJIAN(90L, "9");


    private Long overdueDay;
    private String  companyId;

    /**
     * For example getAllToMap().get("9").getOverdueDay() gives 90, the other three listed IDs give
     * 0, and an ID not listed gives null from the map, so callers need a default.
     */
    public static Map<String, ReturnPlanOverdueDayEnum> getAllToMap() {
        Map<String, ReturnPlanOverdueDayEnum> map = new HashMap<>();
        for (ReturnPlanOverdueDayEnum dayEnum : ReturnPlanOverdueDayEnum.values()) {
            map.put(dayEnum.getCompanyId(), dayEnum);
        }
        return map;
    }

    ReturnPlanOverdueDayEnum( Long overdueDay, String  companyId) {
        this.overdueDay = overdueDay;
        this.companyId = companyId;
    }

    public Long getOverdueDay() {
        return overdueDay;
    }

    public void setOverdueDay(Long overdueDay) {
        this.overdueDay = overdueDay;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
