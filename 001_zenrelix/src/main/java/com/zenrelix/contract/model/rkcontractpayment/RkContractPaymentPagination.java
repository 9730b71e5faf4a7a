package com.zenrelix.contract.model.rkcontractpayment;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 分页查询
 */
@Data
public class RkContractPaymentPagination extends Pagination {

}
