package com.zenrelix.crm.model.crmzhaobiaosetting;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 招标设置
 */
@Data
public class CrmzhaobiaosettingPagination extends Pagination {
    /**
     * 对象id
     */
    private String objectId;
    /**
     * 对象类型
     */
    private String objectType;
    /**
     * 菜单id
     */
    private String menuId;
}
