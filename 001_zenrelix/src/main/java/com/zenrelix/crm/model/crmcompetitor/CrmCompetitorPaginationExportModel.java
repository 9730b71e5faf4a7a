/*
 * Paged request for competitor import and export, adding selectKey, json and a dataType export
 * type to the name and advantage state filters.
 */
package com.zenrelix.crm.model.crmcompetitor;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 竞争对手库 数据导入导出
 *
 */
@Data
public class CrmCompetitorPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;

    /**
     * 导出类型
     */
    private String dataType;

    /**
     * 竞争对手
     */
    private String competitorName;
    /**
     * 优势状态
     */
    private String advantageState;

}
