/*
 * Paging query adding rules type, enable flag, company and time filters to the inherited
 * Pagination fields.
 */
package com.zenrelix.visit.model.aftersalesfollowrules;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 规则设置分页查询
 */
@Data
public class AfterSalesFollowRulesPagination extends Pagination {
    private String menuId;

    private String rulesType;

    private String enable;

    private String companyId;

    /**
     * Long list kept apart from the String startTimes.
     */
    private List<Long> startTime;

    private String startTimes;

    private String endTime;
}
