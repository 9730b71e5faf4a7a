package com.zenrelix.workitem.model.crmWorkitemInnovate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 创新建议分页查询
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CrmWorkitemInnovatePagination extends Pagination {

    /**
     * 名称
     */
    private String name;

    /**
     * 创建人
     */
    private String creatorUserId;

    /**
     * 菜单id
     */
    private String menuId;
}
