package com.zenrelix.crm.model.marketexhibitionuser;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 展会登记人员 数据导出
 */
@Data
public class MarketExhibitionUserPaginationExportModel extends Pagination {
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
     * 公司id
     */
    private String companyId;
    /**
     * 菜单id
     */
    private String menuId;
}
