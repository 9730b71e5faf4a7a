package com.zenrelix.contract.model.rkreportingagentcontact;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 分页查询
 */
@Data
public class RkReportingAgentContactPagination extends Pagination {

}
