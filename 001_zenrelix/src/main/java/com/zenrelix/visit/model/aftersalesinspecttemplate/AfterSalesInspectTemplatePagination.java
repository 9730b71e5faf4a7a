package com.zenrelix.visit.model.aftersalesinspecttemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesInspectTemplatePagination extends Pagination {

    private String menuId;

    private String name;
}
