/*
 * Request holder for listing after-sales telephone task details: it inherits paging fields from
 * Pagination and adds string filters, two of them as lists, with Lombok's @Data supplying the
 * accessors.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskdetail;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 任务详情列表查询参数
 */
@Data
public class AfterSalesTelephoneTaskDetailListQuery extends Pagination {
    //任务名称
    private String taskName;
    //状态
    private String enabledMark;
    //客户名称
    private String customerName;
    //跟进时间
    private List<String> followTime;
    //跟进人
    private String followUser;
    //是否有问题
    private String isQuestion;
    //类型
    private String type;
    //模板类型
    private String templateType;

    /**
     * Customer identifier, held separately from the customerName text filter.
     */
    private String customerId;
    /**
     * 执行结束时间
     */
    private List<String> executionEndTime;
    private String menuId;
}
