/*
 * Lead field settings paging model; its fields match the list query class.
 */
package com.zenrelix.crm.model.crmleadsettings;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 线索字段设置分页模型
 *
 */
@Data
public class CrmLeadSettingsPagination extends Pagination {
    /**
     * 字段名称
     */
    private String dicName;

    /**
     * Menu id, with the same name and type as in the list query.
     */
    private String menuId;
}
