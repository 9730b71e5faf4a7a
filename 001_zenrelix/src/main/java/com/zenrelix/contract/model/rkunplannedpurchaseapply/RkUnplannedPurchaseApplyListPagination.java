/*
 * Carries the filter fields for a paged list request on top of the paging state inherited from
 * Pagination, with Lombok generating the accessors.
 */
package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkUnplannedPurchaseApplyListPagination extends Pagination {
    private String materialCode;//物资编码
    private String xsCode;//销售订单号
    private String xsName;//商品代码
    private String xmjl;//销售人员

    private String menuId;


    private String parentId;

}
