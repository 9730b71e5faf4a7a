/*
 * Filter fields for listing procurement contracts, with paging fields inherited from Pagination
 * and Lombok accessors.
 */
package com.zenrelix.contract.model.rkcontractprocure;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractProcureListQuery extends Pagination {
    private String procureName; //采购合同名称
    private String procureCode; //采购合同编码
    private String supplierName; //供应商名称
    private String menuId;
}
