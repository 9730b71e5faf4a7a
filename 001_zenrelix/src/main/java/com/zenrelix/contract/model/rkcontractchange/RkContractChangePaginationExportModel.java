/*
 * Paging request for contract change records, adding filter and export fields to the ones
 * inherited from Pagination.
 */
package com.zenrelix.contract.model.rkcontractchange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkContractChangePaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    /**
     * Holds a list of strings, unlike the single Long creatorTime on the update form.
     */
    private List<String> creatorTime;
    private String beforeAmount;
    private String changeAmount;
    private String afterAmount;
    private String creatorUserId;
}
