/*
 * Adds filter fields to Pagination; the equals and hashCode from @Data cover only these fields,
 * not the inherited paging fields.
 */
package com.zenrelix.visit.model.aftersalestelephonetask;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 售后外呼任务分页查询
 */
@Data
public class AfterSalesTelephoneTaskPagination extends Pagination {
    private String menuId;

    /**
     * A single Long, unlike the execution-time filters below, which are lists of strings.
     */
    private Long creatorTime;

    private String companyId;

    private String name;

    private String type;

    private String templateType;

    private String templateId;

    private List<String> executionStartTime;

    private List<String> executionTime;

    private List<String> executionEndTime;
}
