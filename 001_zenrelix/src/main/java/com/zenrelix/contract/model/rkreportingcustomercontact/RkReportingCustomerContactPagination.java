package com.zenrelix.contract.model.rkreportingcustomercontact;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 分页查询
 */
@Data
public class RkReportingCustomerContactPagination extends Pagination {

}
