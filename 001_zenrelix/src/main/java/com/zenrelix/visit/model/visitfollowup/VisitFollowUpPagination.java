/*
 * Holds the filter criteria for a paged visit follow-up query and inherits from Pagination;
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for these fields.
 */
package com.zenrelix.visit.model.visitfollowup;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 拜访随访 分页接受实体
 */
@Data
public class VisitFollowUpPagination extends Pagination {

    private String department;
    private List<String> creatorTime;
    private String customerId;
    private String reportId;
    private Integer isDaily;
    private String customerName;
    private String customerSource;
    private String goal;
    private String followUp;
    private String addressLng;
    private String enabledMark;
    private String contactId;
    private String menuId;
    private String companyId;
    private Integer dayType;
    //每周时间
    private Date startDate;
    /**
     * Kept apart from startDate; nothing here derives one from the other, so callers must fill
     * whichever form they read.
     */
    private String  startDateStr;
    private Date endDate;
    private String  endDateStr;
    //每天时间
    private List<Date> visitDate;

    private Integer isRead;
    private String userId;
    /**
     * Exists alongside the single userId; the class does not reconcile the two, so both may be set
     * at once.
     */
    private List<String> userIdList;

    /**
     * 时间范围
     */
    private Integer dataRange;
    /**
     * 上下月切换
     */
    private Integer monthType;

    private String selectKey;
    private String dataType;
    private String pushUserId;
    private List<String> visitTypeList;
    private List<String> companyIdList;

    /**
     * 拜访分配
     */
    private String visitSaleType;
}
