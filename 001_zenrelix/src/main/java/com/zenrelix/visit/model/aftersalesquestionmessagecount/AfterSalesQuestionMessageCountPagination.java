/*
 * Adds questionId and count filters to Pagination; the @Data equals and hashCode ignore inherited
 * paging fields.
 */
package com.zenrelix.visit.model.aftersalesquestionmessagecount;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 问题消息统计表分页查询
 */
@Data
public class AfterSalesQuestionMessageCountPagination extends Pagination {
    private String questionId;

    private String count;
}
