package com.zenrelix.crm.model.crmproductsuggestion;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 产品建议
 */
@Data
public class CrmproductsuggestionPagination extends Pagination {
    /**
     * 产品id
     */
    private String productId;
    /**
     * 建议内容
     */
    private String suggestContent;
    /**
     * 状态
     */
    private String enabledMark;
    /**
     * 创建人
     */
    private String creatorUserId;
    /**
     * 菜单id
     */
    private String menuId;
}
