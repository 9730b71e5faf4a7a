/*
 * Carries the filter values for a paged list request on top of the paging fields inherited from
 * Pagination, with Lombok generating the accessors.
 */
package com.zenrelix.contract.model.beforeSaleSupportTemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * RequestQuery
 */
@Data
public class BeforeSaleSupportTemplateListQuery extends Pagination{

    private String assessmentIndicators;

    private String assessmentItems;

    private String assessmentDimension;

    private String assessmentDescription;

    /**
     * Score filters arrive as lists of strings, unlike the single Integer score in the list view.
     */
    private List<String> assessmentHighScore;

    private List<String> assessmentLowScore;

    private String enabledMark;

    private String creatorUserId;

    private List<String> creatorTime;

    private String menuId;
}
