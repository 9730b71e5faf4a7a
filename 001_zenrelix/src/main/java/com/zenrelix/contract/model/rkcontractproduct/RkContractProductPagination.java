package com.zenrelix.contract.model.rkcontractproduct;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 分页查询
 */
@Data
public class RkContractProductPagination extends Pagination {

}
