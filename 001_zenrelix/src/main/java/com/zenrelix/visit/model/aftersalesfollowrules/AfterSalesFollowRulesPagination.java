package com.zenrelix.visit.model.aftersalesfollowrules;

import java.util.List;
import java.util.Date;
import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesFollowRulesPagination extends Pagination {

    private String menuId;

    private String rulesType;

    private String enable;

    private String companyId;

    private List<Long> startTime;

    private String startTimes;

    private String endTime;
}
