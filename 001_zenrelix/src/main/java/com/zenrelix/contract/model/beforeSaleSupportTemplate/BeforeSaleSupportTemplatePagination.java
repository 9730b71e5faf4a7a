/*
 * Holds the same filter fields as BeforeSaleSupportTemplateListQuery, added to the inherited
 * Pagination paging fields, with Lombok supplying the accessors.
 */
package com.zenrelix.contract.model.beforeSaleSupportTemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Pagination
 */
@Data
public class BeforeSaleSupportTemplatePagination extends Pagination{

    private String assessmentIndicators;

    private String assessmentItems;

    private String assessmentDimension;

    private String assessmentDescription;

    private List<String> assessmentHighScore;

    private List<String> assessmentLowScore;

    private String enabledMark;

    private String creatorUserId;

    /**
     * Creation time is taken as a list of strings rather than the single Date shown in the list
     * view.
     */
    private List<String> creatorTime;

    private String menuId;
}
