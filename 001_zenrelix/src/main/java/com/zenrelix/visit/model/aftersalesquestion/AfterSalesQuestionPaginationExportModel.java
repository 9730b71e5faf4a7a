/*
 * Adds a selection key, a data type and an Integer after-sales type to the inherited Pagination
 * fields.
 */
package com.zenrelix.visit.model.aftersalesquestion;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 问题信息相关导出查询
 */
@Data
public class AfterSalesQuestionPaginationExportModel extends Pagination {
    private String selectKey;

    private String dataType;

    private Integer afterSalesType;
}
