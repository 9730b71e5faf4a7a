/*
 * Paging query that adds optional name, year, menu and company filters to the shared Pagination
 * base through Lombok accessors.
 */
package com.zenrelix.contract.model.rksalegoaltemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkSaleGoalTemplatePagination extends Pagination {

    private String name;
    private String templateYear;
    private String menuId;
    private String companyId;

    private List<String> companyIdList;

}
