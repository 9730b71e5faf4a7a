/*
 * Holds the filters for a paged list of follow-up records: Pagination supplies the paging fields,
 * and the creation-time list carries a start and an end value.
 */
package com.zenrelix.crm.model.crmfollowinformation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 跟进信息
 *
 */
@Data
public class CrmFollowInformationListQuery extends Pagination {
    /**
     * 意向程度
     */
    private String intentionalDegree;

    /**
     * 跟进方式
     */
    private String followType;

    /**
     * 跟进内容
     */
    private String followContent;

    /**
     * 创建时间（开始，结束）
     */
    private List<String> creatorTime;

    /**
     * Defaults to null when the request leaves it unset.
     */
    private String menuId;
}
