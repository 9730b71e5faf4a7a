package com.zenrelix.crm.model.shproductrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 售后产品关系
 */
@Data
public class ShProductRelationPagination extends Pagination {
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 描述
     */
    private String description;
    /**
     * 销售员id
     */
    private String salesmanId;
    /**
     * 上线时间
     */
    private List<String> onlineTime;
    /**
     * 菜单id
     */
    private String menuId;
}
