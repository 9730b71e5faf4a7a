/*
 * Export request that extends Pagination with a selection key, a JSON string, a data type and a
 * contract id, all held as plain strings.
 */
package com.zenrelix.contract.model.rkcontractprocurerelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractProcureRelationPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    /**
     * 数据类型
     */
    private String dataType;
    /**
     *合同ID
     */
    private String contractId;
}
