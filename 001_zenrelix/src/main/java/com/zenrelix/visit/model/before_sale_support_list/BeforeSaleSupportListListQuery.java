/*
 * Lombok query object that adds customer, product, sale-chance and menu filters to the paging
 * fields inherited from Pagination.
 */
package com.zenrelix.visit.model.before_sale_support_list;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class BeforeSaleSupportListListQuery extends Pagination {
    /**
     * 客户
     */
    private String customerId;

    /**
     * 客户类别
     */
    private String customerCatagory;

    /**
     * 客户类型
     */
    private String customerType;

    /**
     * 开始时间
     */
    private List<String> startTime;

    /**
     * 结束时间
     */
    private List<String> endTime;

    /**
     * 支持产品
     */
    private String supportProductId;

    /**
     * 关联销售机会
     */
    private String associationSaleChance;

    /**
     * 菜单ID
     */
    private String menuId;


}
