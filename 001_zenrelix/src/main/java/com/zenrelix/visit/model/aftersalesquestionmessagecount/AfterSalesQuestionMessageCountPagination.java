package com.zenrelix.visit.model.aftersalesquestionmessagecount;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesQuestionMessageCountPagination extends Pagination {

    private String questionId;

    private String count;
}
