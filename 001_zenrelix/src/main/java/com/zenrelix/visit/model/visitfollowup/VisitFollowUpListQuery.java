/*
 * Holds the filter values for a paged list of visit follow-ups; paging fields come from
 * Pagination, and Lombok's @Data generates the accessors.
 */
package com.zenrelix.visit.model.visitfollowup;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class VisitFollowUpListQuery extends Pagination {
    /**
     * 商机主键
     */
    private String customerId;
    private String customerSource;
    private String goal;
    /**
     * 回访主键
     */
    private String reportId;
    private String followUp;
    /**
     * Held as plain text, with no date parsing or checking in this class.
     */
    private String creatorTime;
    /**
     * 地点
     */
    private String addressLng;
    /**
     * 是否有效
     */
    private String enabledMark;
    /**
     * 联系人id
     */
    private String contactId;

    private String menuId;
}
