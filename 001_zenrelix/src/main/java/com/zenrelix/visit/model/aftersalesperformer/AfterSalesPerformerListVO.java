/*
 * Lombok data holder for a list row carrying performer user and department names as flat Strings
 * instead of a detail entity list, plus the company name.
 */
package com.zenrelix.visit.model.aftersalesperformer;

import lombok.Data;

import java.util.Date;

/**
 * 执行人员表列表
 */
@Data
public class AfterSalesPerformerListVO {
    private String id;

    private String performerUserName;

    private String performerDepartmentName;

    private String companyId;

    private String customerName;

    private Date creatorTime;

    private Long performerDate;

    private String creatorUserId;

    private String customerId;

    private String attachment;

    private String description;

    private String companyName;
}
