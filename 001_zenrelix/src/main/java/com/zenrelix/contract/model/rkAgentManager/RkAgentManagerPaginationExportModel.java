/*
 * Adds a select key, JSON text, data type and name and credit-code filters to paging fields for
 * exporting.
 */
package com.zenrelix.contract.model.rkAgentManager;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkAgentManagerPaginationExportModel extends Pagination{
    private String selectKey;
    private String json;
    private String dataType;
    private String name;
    private String socialCreditCode;
}
