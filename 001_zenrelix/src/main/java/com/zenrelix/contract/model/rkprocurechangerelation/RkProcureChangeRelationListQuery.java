package com.zenrelix.contract.model.rkprocurechangerelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 采购申请关联采购变更单
 *
 */
@Data
public class RkProcureChangeRelationListQuery extends Pagination {
    /**
     * 主表
     */
    private String procureId;

    /**
     * 功能
     */
    private String menuId;
}
