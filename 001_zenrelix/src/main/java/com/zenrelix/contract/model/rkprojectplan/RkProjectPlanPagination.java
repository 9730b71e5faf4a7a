/*
 * Paged project-plan query criteria, extending Pagination with plan time lists, template,
 * description and menu fields.
 */
package com.zenrelix.contract.model.rkprojectplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString.
 */
@Data
public class RkProjectPlanPagination extends Pagination {
    private List<String> planStartTime;
    private List<String> planEndTime;
    private List<String> planAcceptanceTime;
    private String planTemplateId;
    private String description;
    /**
     * 功能主键
     */
    private String menuId;
}
