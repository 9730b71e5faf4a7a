package com.zenrelix.crm.model.marketexhibitionuser;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 展会登记人员
 */
@Data
public class MarketExhibitionUserPagination extends Pagination {
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 菜单id
     */
    private String menuId;
}
