/*
 * Export request for customer follow-up records: CrmCustomerFollowPagination's string filters
 * except menuId and belong, plus selectKey, json and dataType, with Lombok @Data accessors.
 */
package com.zenrelix.crm.model.crmcustomerfollow;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 客户跟进记录
 */
@Data
public class CrmCustomerFollowPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String sourceType;
    private String customerId;
    private String leadsId;
    private String salesId;
    private String followType;
    private String followContent;
    private String followUser;
    private String followTel;
    private String followUserId;
    /**
     * Times arrive as plain strings, and this class does no date parsing or checks.
     */
    private String followTime;
    private String creatorUserId;
    private String creatorTime;
    private String lastModifyUserId;
    private String lastModifyTime;
}
