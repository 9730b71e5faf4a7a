/*
 * Extends the sale statistics query with the selected row keys and a json string for export.
 */
package com.zenrelix.crm.model.crmclueinfo;

import lombok.Data;

@Data
public class StatisticsSalePaginationExportModel extends StatisticsSalePagination {
    /*** 选中数据主键串 */
    private String selectKey;
    private String json;
}
