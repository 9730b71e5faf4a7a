/*
 * Carries one export request for products: the paging fields inherited from Pagination, the export
 * choices (selectKey, json, dataType) and the product filters, with Lombok @Data generating the
 * accessors. The category filter can come in four shapes: a single id, a typed list, a raw List
 * and a string form. Creator and modify times are plain Strings here, unlike the Date fields of
 * the product view objects.
 */
package com.zenrelix.crm.model.crmproduct;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 产品 数据导出
 */
@Data
public class CrmProductPaginationExportModel extends Pagination {
    /**
     * 导出字段
     */
    private String selectKey;
    /**
     * 数据
     */
    private String json;
    /**
     * 导出类型
     */
    private String dataType;
    /**
     * categoryId
     */
    private String categoryId;
    /**
     * companyId
     */
    private String companyId;
    /**
     * categoryIds
     */
    private List<String> categoryIds;
    /**
     * categoryIdList
     */
    private List categoryIdList;
    /**
     * categoryIdListStr
     */
    private String categoryIdListStr;
    /**
     * productCode
     */
    private String productCode;
    /**
     * productName
     */
    private String productName;
    /**
     * description
     */
    private String description;
    /**
     * enabledMark
     */
    private Integer enabledMark;
    /**
     * creatorTime
     */
    private String creatorTime;
    /**
     * creatorUserId
     */
    private String creatorUserId;
    /**
     * lastModifyUserId
     */
    private String lastModifyUserId;
    /**
     * customerId
     */
    private String customerId;
    /**
     * lastModifyTime
     */
    private String lastModifyTime;
    /**
     * menuId
     */
    private String menuId;
    /**
     * Boxed Integer like the other flags, so a request that omits it binds as null and can be told
     * apart from zero.
     */
    private Integer isAuth;
    /**
     * productIds
     */
    private String productIds;
    /**
     * deleteFlag
     */
    private Integer deleteFlag;
}
