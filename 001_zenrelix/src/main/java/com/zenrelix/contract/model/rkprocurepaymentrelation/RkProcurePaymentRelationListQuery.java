/*
 * Paged list query that inherits its paging fields from Pagination and adds procurement id and
 * menu id filters.
 */
package com.zenrelix.contract.model.rkprocurepaymentrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 采购列表，发票信息表关联表
 *
 */
@Data
public class RkProcurePaymentRelationListQuery extends Pagination {
    private String procureId;

    private String menuId;

}
