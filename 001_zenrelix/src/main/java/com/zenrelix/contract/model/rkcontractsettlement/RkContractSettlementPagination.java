package com.zenrelix.contract.model.rkcontractsettlement;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 合同返佣管理
 *
 */
@Data
public class RkContractSettlementPagination extends Pagination {

    /**
     * 供应商名称
     */
    private String contractCompanyId;
    /**
     * 菜单Id
     */
    private String menuId;
}
