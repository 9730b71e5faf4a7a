package com.zenrelix.crm.model.crmproductprice;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 产品价格
 */
@Data
public class CrmProductPricePagination extends Pagination {
    /**
     * 产品id
     */
    private String productId;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 分类id
     */
    private String categoryId;
    /**
     * 渠道类型
     */
    private String channelType;
    /**
     * 医院等级
     */
    private String hospitalLevel;
    /**
     * 有效标志
     */
    private String enabledMark;
    /**
     * 是否生效
     */
    private String isActive;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 菜单id
     */
    private String menuId;
}
