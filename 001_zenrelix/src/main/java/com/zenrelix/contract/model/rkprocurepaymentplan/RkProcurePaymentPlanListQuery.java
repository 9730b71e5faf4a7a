package com.zenrelix.contract.model.rkprocurepaymentplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 采购支付计划
 *
 */
@Data
public class RkProcurePaymentPlanListQuery extends Pagination {
    /**
     * 采购ID（主表ID）
     */
    private String procureId;

    /**
     * 菜单ID
     */
    private String menuId;

}
