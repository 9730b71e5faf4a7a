package com.zenrelix.contract.model.oacontractcustomer;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 分页查询
 */
@Data
public class OaContractCustomerPagination extends Pagination {

}
