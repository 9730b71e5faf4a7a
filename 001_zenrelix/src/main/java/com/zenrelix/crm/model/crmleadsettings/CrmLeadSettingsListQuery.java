/*
 * Lead field settings list query, extending Pagination with a field-name filter.
 */
package com.zenrelix.crm.model.crmleadsettings;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 线索字段设置列表
 *
 */
@Data
public class CrmLeadSettingsListQuery extends Pagination {
    /**
     * 字段名称
     */
    private String dicName;

    /**
     * Menu id, also carried by the paging model.
     */
    private String menuId;
}
