package com.zenrelix.visit.model.aftersalesquestion;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesQuestionPaginationExportModel extends Pagination {

    private String selectKey;

    private String dataType;

    private Integer afterSalesType;
}
