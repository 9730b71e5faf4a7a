package com.zenrelix.contract.model.salecontractcustomer;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 分页查询
 */
@Data
public class SaleContractCustomerPagination extends Pagination {

}
