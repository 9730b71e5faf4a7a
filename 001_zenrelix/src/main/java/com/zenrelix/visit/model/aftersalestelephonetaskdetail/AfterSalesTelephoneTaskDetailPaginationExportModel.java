/*
 * Holds the filter fields for exporting telephone follow-up task lists, on top of the paging state
 * it inherits from Pagination. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskdetail;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 电话回访任务列表导出
 *
 */
@Data
public class AfterSalesTelephoneTaskDetailPaginationExportModel extends Pagination  {
    /**
     * 关键字
     */
    private String selectKey;
    private String json;
    private String dataType;
    /**
    * 任务名称
    */
    private String taskName;
    /**
     * 数据状态
     */
    private String enabledMark;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 跟进时间区间
     */
    private List<String> followTime;
    /**
     * 跟进人
     */
    private String followUser;
    /**
     * 是否有异常
     */
    private String isQuestion;
    private String type;
    /**
     * 任务模板
     */
    private String templateType;

    /**
     * customerId sits alongside customerName, and nothing in this class checks that the two name
     * the same customer.
     */
    private String customerId;
    /**
     * 执行截止时间
     */
    private List<String> executionEndTime;
}
