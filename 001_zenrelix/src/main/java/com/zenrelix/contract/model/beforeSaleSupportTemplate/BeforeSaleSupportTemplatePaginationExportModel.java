/*
 * Carries the filters for paging and exporting before-sale support template records, with page
 * settings inherited from Pagination. Lombok @Data generates the accessors used to read and set
 * each filter.
 */
package com.zenrelix.contract.model.beforeSaleSupportTemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class BeforeSaleSupportTemplatePaginationExportModel extends Pagination {
    /**
     * 工作台-关键字查询
     */
    private String selectKey;
    /**
     * 所有查询条件
     */
    private String json;

    /**
     * 数据类型
     */
    private String dataType;
    /**
     * 评估指标
     */
    private String assessmentIndicators;
    /**
     * 评估项
     */
    private String assessmentItems;
    /**
     * 评估维度
     */
    private String assessmentDimension;
    /**
     * 评估描述
     */
    private String assessmentDescription;

    /**
     * Held as a list of strings, while BeforeSaleSupportTemplateUpForm keeps the high score as a
     * single Integer.
     */
    private List<String> assessmentHighScore;

    private List<String> assessmentLowScore;

    /**
     * 状态
     */
    private String enabledMark;
    /**
     * 创建者ID
     */
    private String creatorUserId;

    /**
     * A list of strings here, while the update form holds creatorTime as one String.
     */
    private List<String> creatorTime;

}
