/*
 * Carries the filter criteria for a product list query on top of the inherited paging fields, with
 * Lombok generating accessors for every field.
 */
package com.zenrelix.crm.model.crmproduct;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class CrmProductPagination extends Pagination {
    private String categoryId;
    private String companyId;
    private List<String> categoryIds;
    /**
     * Unlike categoryIds, this is a raw List, so its element type is unchecked.
     */
    private List categoryIdList;
    private String categoryIdListStr;
    private String productCode;
    private String productName;
    private String description;
    private Integer enabledMark;
    private String creatorTime;
    private String creatorUserId;
    private String lastModifyUserId;
    private String customerId;
    private String lastModifyTime;
    private String menuId;
    /**
     * isAuth starts at 1 on every new instance unless a caller overrides it.
     */
    private Integer isAuth = 1;
    // 批量查询
    private String productIds;
    private Integer deleteFlag;
}
