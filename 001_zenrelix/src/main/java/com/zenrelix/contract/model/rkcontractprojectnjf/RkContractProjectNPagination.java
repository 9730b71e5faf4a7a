/*
 * Lombok @Data adds getters, setters, equals, hashCode and toString to these project fields on top
 * of Pagination; by Lombok's default, equals and hashCode compare only the fields declared here,
 * not inherited ones.
 */
package com.zenrelix.contract.model.rkcontractprojectnjf;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkContractProjectNPagination extends Pagination {
    private String creatorUserId;
    /**
     * Kept as a list of strings, not one value; nothing here limits its size or element format.
     */
    private List<String> creatorTime;
    private String projectCode;
    private String projectName;
    private String description;
    private List<String> projectStartDate;
    private String projectManager;
    private String projectType;
    private String projectMount;
    /**
     * Budget amounts are Strings, so this class does no numeric parsing or range checks.
     */
    private String materialsBudget;
    private String serviceBudget;
    private String laborBudget;
    private String feeBudget;
    private String otherBudget;
    private String supportCompany;
    private String expectedReturn;
    private String belongYear;
    private String menuId;
}
