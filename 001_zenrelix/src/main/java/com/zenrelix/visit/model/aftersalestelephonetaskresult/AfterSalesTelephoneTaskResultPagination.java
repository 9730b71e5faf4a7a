/*
 * Adds text filters on task, customer, contact, result, project and inspect fields to Pagination;
 * the @Data equals and hashCode omit the inherited paging fields.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskresult;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 售后外呼任务分页查询
 */
@Data
public class AfterSalesTelephoneTaskResultPagination extends Pagination {
    private String menuId;

    private String taskId;

    private String customerId;

    private String contactsId;

    private String result;

    private String projectId;

    private String projectName;

    private String inspectId;

    private String inspectName;

    private String customerName;
}
