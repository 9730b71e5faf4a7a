/*
 * Carries the same project fields as RkContractProjectNPagination, minus menuId, plus three extra
 * strings, all as a Lombok @Data bean on Pagination whose equals and hashCode ignore inherited
 * fields by default.
 */
package com.zenrelix.contract.model.rkcontractprojectnjf;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkContractProjectNPaginationExportModel extends Pagination {
    /**
     * These three strings have no type or content checks; each is stored exactly as set.
     */
    private String selectKey;
    private String json;
    private String dataType;
    private String creatorUserId;
    private List<String> creatorTime;
    private String projectCode;
    private String projectName;
    private String description;
    private List<String> projectStartDate;
    private String projectManager;
    private String projectType;
    private String projectMount;
    private String materialsBudget;
    private String serviceBudget;
    private String laborBudget;
    private String feeBudget;
    private String otherBudget;
    private String supportCompany;
    private String expectedReturn;
    private String belongYear;
}
