/*
 * Carries the filters for paging the purchase application list, added to the paging fields
 * inherited from Pagination; Lombok's @Data generates the accessors.
 */
package com.zenrelix.contract.model.rkpurchaseapply;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 
 * 采购申请单列表分页参数
 *
 */
@Data
public class RkPurchaseApplyListPagination extends Pagination {
    /**
     * 物资编码
     */
    private String materialCode;

    /**
     * 销售编码
     */
    private String xsCode;

    /**
     * 销售内容
     */
    private String xsName;

    /**
     * 项目经理
     */
    private String xmjl;

    // 菜单ID
    private String menuId;

    private String parentId;
}
