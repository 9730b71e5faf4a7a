/*
 * Update form for one project data row of a log, holding ids with their names, hour and day
 * amounts, and audit fields.
 */
package com.zenrelix.visit.model.rkmarketlogprojectdata;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkMarketLogProjectDataUpForm {
    private String id;

    private Integer marketType;

    private String type;

    private String organizeId;

    private String departmentId;

    private String marketLogId;

    private String customerId;

    private String customerName;

    private String projectId;

    private String projectName;

    private String projectNameAll;

    private String projectCode;

    /**
     * manHour and humanDay are Strings while workDay is a BigDecimal, so arithmetic across them
     * needs parsing first.
     */
    private String manHour;

    private String humanDay;

    private String creatorUserId;

    private Date creatorTime;

    private Date optionDate;

    private String lastModifyUserId;

    private Date lastModifyTime;

    private String content;

    private BigDecimal workDay;

    private String state;
}
