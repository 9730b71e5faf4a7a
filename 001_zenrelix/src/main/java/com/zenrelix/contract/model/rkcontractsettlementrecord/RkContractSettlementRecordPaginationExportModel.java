/*
 * Export request for settlement records: Pagination's paging fields plus the chosen export fields,
 * a JSON keyword string, the export data type and a contract id.
 */
package com.zenrelix.contract.model.rkcontractsettlementrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractSettlementRecordPaginationExportModel extends Pagination {
    /**
     * 选择导出字段
     */
    private String selectKey;

    /**
     * 查询导出关键字
     */
    private String json;

    /**
     * 导出数据类型
     */
    private String dataType;

    /**
     * 合同Id
     */
    private String contractId;

}
