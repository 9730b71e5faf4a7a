/*
 * Holds the edited values of one product authorization record. startDate and endDate arrive as
 * Long numbers, and timeScope as a list of Longs, unlike the Date fields of the view objects.
 */
package com.zenrelix.crm.model.crmproductcarry;

import lombok.Data;

import java.util.List;

/**
 * 产品授权
 */
@Data
public class CrmProductCarryUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * isDefault
     */
    private String isDefault;
    /**
     * productList
     */
    private List<String> productList;
    /**
     * productId
     */
    private String productId;
    /**
     * timeScope
     */
    private List<Long> timeScope;
    /**
     * authorizationModule
     */
    private String authorizationModule;
    /**
     * hospitalGrade
     */
    private String hospitalGrade;
    /**
     * contractType
     */
    private String contractType;
    /**
     * Boxed Integer, so an omitted day count stays null rather than becoming zero.
     */
    private Integer minimumDays;
    /**
     * standardDays
     */
    private Integer standardDays;
    /**
     * startDate
     */
    private Long startDate;
    /**
     * endDate
     */
    private Long endDate;
    /**
     * remark
     */
    private String remark;
}
