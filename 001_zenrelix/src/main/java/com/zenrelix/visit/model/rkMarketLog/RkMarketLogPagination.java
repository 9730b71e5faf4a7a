/*
 * Adds log query filters to Pagination, mixing single values and lists; several time filters
 * appear both as lists and as separate start and end strings, and @Data equality ignores inherited
 * paging fields.
 */
package com.zenrelix.visit.model.rkMarketLog;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkMarketLogPagination extends Pagination {
    private String menuId;

    private String afterSaleProjectId;

    private String rkContractProjectId;

    private String companyId;

    private List<String> creatorTime;

    private String department;

    private List<String> companyIdList;

    private String isAutomatic;

    private String marketType;

    private String isDraft;

    private String creatorUserId;

    /**
     * A list of Long, unlike the String fields startTimes and endTime next to it.
     */
    private List<Long> startTime;

    private String startTimes;

    private String endTime;

    private List<Long> optionDateSum;

    private String startTimesOption;

    private String endTimeOption;

    private String customerId;

    private String projectCode;

    /**
     * A single Long, while optionDateSum holds a list of them.
     */
    private Long optionDate;

    private String title;

    private String type;

    private String state;

    private String yearMonth;

    private List<String> stateList;

    private String startTimes2;

    private String endTime2;

    private String selectKey;

    private String dataType;
}
