/*
 * Carries paging and filter values for listing or exporting visit follow-up records. Paging fields
 * come from Pagination, and Lombok's @Data adds accessors, equals, hashCode and toString. Every
 * own field is a String, so times, coordinates and the 0/1 status are passed as text.
 */
package com.zenrelix.visit.model.visitfollowup;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class VisitFollowUpPaginationExportModel extends Pagination {

    /**
     * Kept as an opaque string; nothing in this class reads it.
     */
    private String selectKey;

    private String json;

    /**
     * 模块名
     *
     */
    private String dataType;

    /**
     * 日报Id
     *
     */
    private String reportId;

    /**
     * 客户id
     *
     */
    private String customerId;

    /**
     * 客户来源
     *
     */
    private String customerSource;

    /**
     * 目标
     *
     */
    private String goal;

    /**
     * 跟进情况
     *
     */
    private String followUp;

    /**
     * 创建时间
     *
     */
    private String creatorTime;

    /**
     * 地址经纬度
     *
     */
    private String addressLng;

    /**
     * 状态 0-无效 1-有效
     *
     */
    private String enabledMark;

    /**
     * 联系人
     *
     */
    private String contactId;
}
