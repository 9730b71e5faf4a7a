/*
 * Query filters for customer follow-up records, layered on the inherited Pagination fields;
 * Lombok's @Data generates accessors, equals, hashCode and toString for every field.
 */
package com.zenrelix.crm.model.crmcustomerfollow;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 客户跟进记录
 */
@Data
public class CrmCustomerFollowPagination extends Pagination {
    private String sourceType;
    private String customerId;
    private String leadsId;
    private String salesId;
    private String followType;
    private String followContent;
    private String followUser;
    private String followTel;
    private String followUserId;
    private String followTime;
    private String creatorUserId;
    private String creatorTime;
    private String lastModifyUserId;
    private String lastModifyTime;
    private String menuId;
    /**
     * Raw List, so the compiler checks nothing about what elements it holds.
     */
    private List belong;
}
