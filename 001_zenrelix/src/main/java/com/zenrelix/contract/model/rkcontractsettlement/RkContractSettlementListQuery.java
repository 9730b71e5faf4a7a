/*
 * A settlement list filter that adds company and menu ids to Pagination's paging fields.
 */
package com.zenrelix.contract.model.rkcontractsettlement;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 合同分润查询条件对象
 */
@Data
public class RkContractSettlementListQuery extends Pagination {

    private String contractCompanyId;

    private String menuId;
}
