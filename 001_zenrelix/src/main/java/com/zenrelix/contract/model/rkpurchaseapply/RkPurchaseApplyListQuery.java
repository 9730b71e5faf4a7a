package com.zenrelix.contract.model.rkpurchaseapply;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 
 * 采购申请单列表查询参数
 *
 */
@Data
public class RkPurchaseApplyListQuery extends Pagination {
    /**
     * 创建时间范围
     */
    private List<String> creatorTime;

    /**
     * 更新时间范围
     */
    private List<String> lastModifyTime;

    /**
     * 订单编码
     */
    private String xsLevel;

    // 菜单ID
    private String menuId;
}
