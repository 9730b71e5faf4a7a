/*
 * Export request that extends Pagination and carries selectKey, json, dataType and a procurement
 * id filter, all held as plain strings.
 */
package com.zenrelix.contract.model.rkprocurepaymentrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 采购列表，发票信息表关联表
 *
 */
@Data
public class RkProcurePaymentRelationPaginationExportModel extends Pagination {
    private String selectKey;

    private String json;

    private String dataType;

    private String procureId;

}
