package com.zenrelix.crm.model.crmproductbuy;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 外购产品
 */
@Data
public class CrmProductBuyPagination extends Pagination {
    /**
     * 分类id
     */
    private String categoryId;
    /**
     * 分类id列表
     */
    private List<String> categoryIdList;
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 产品价格
     */
    private String productAmount;
    /**
     * 产品版本
     */
    private String productVersion;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 菜单id
     */
    private String menuId;
}
