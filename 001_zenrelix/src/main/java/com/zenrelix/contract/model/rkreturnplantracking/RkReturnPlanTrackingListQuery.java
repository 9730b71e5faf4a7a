/*
 * Query object that adds tracking filter fields to Pagination. Unlike the form and the view, it
 * has no @JsonProperty annotations, so binding uses the plain field names.
 */
package com.zenrelix.contract.model.rkreturnplantracking;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkReturnPlanTrackingListQuery extends Pagination {
    /**
     * 合同ID
     */
    private String contractId;
    /**
     * 应回款计划id
     */
    private String planId;
    /**
     * 未回款类型
     */
    private String notReturnType;
    /**
     * 未回款原因
     */
    private String notReturnReason;
    /**
     * 预计回款日期
     */
    private List<String> expectedDate;
    /**
     * 跟踪人员
     */
    private String trackingPersonnel;
    /**
     * 沟通进度
     */
    private String communicationProgress;
    /**
     * 描述
     */
    private String description;
    /**
     * 菜单id
     */
    private String menuId;
}
