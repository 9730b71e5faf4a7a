package com.zenrelix.crm.model.marketExhibition;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 展会
 */
@Data
public class MarketExhibitionPagination extends Pagination {
    /**
     * 展会名称
     */
    private String title;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 菜单id
     */
    private String menuId;
}
