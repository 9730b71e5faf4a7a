/*
 * Paging request that extends Pagination with procurement, invoice and menu id filters, with
 * accessors and equality supplied by Lombok @Data.
 */
package com.zenrelix.contract.model.rkprocurepaymentrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 采购列表，发票信息表关联表
 *
 */
@Data
public class RkProcurePaymentRelationPagination extends Pagination {
    private String procureId;

    private String invoiceId;

    private String menuId;

}
