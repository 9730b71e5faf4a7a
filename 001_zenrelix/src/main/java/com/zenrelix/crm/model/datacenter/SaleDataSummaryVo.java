/*
 * Carries the filters for a sales data summary query: company, day or month filter type, date
 * range, visit dates, one or several users, and data range; Lombok generates accessors.
 */
package com.zenrelix.crm.model.datacenter;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class SaleDataSummaryVo {

    private String companyId;

    // 筛选方式
    private Integer dayType;
    //开始日期
    private Date startDate;
    //结束日期
    private Date endDate;
    //去拜访 日期
    private List<Date> visitDate;
    //用户筛选
    private String userId;
    private List<String> userIdList;
    //数据范围
    private Integer dataRange;
    //月份筛选
    private Integer monthType;
}
