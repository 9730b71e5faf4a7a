/*
 * Paged export query for customer-to-user links: it inherits the paging fields from Pagination and
 * adds selectKey, json, dataType and the link record's own fields.
 */
package com.zenrelix.crm.model.crmcustomermy;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmCustomerMyPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    /**
     * 导出
     */
    private String dataType;
    /**
     * 客户ID
     */
    private String customerId;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 客户类型
     */
    private String customerType;
    /**
     * 有效标志
     */
    private Integer enabledMark;
}
