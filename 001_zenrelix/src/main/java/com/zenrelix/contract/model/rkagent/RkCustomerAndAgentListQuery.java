package com.zenrelix.contract.model.rkagent;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 客户与代理商 列表查询
 */
@Data
public class RkCustomerAndAgentListQuery extends Pagination {
    /**
     * 名称
     */
    private String name;

    /**
     * 公司id
     */
    private String companyId;
}
