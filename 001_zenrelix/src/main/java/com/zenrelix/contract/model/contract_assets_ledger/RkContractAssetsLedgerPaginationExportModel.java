/*
 * Carries the filters for a paginated, exportable ledger query; paging fields come from the
 * inherited Pagination base, and Lombok @Data supplies the accessors.
 */
package com.zenrelix.contract.model.contract_assets_ledger;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 分页实体
 */
@Data
public class RkContractAssetsLedgerPaginationExportModel extends Pagination {

    private String selectKey;

    private String json;

    private String dataType;

    private String execDate;

    /**
     * The contract and assets date ranges are plain string start and end pairs, so no date parsing
     * happens here.
     */
    private String contractStartDate;

    private String contractEndDate;

    private String assetsStartDate;

    private String assetsEndDate;

    private String contractId;

    private String agentName;

    private String customerName;

    private String companyId;

}
