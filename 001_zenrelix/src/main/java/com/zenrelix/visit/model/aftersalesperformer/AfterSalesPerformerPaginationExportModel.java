/*
 * Export request built on Pagination that carries selectKey, json and dataType strings next to
 * customer and creation-time filters.
 */
package com.zenrelix.visit.model.aftersalesperformer;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesPerformerPaginationExportModel extends Pagination {

    private String selectKey;

    private String json;

    private String dataType;

    private String customerId;

    private List<String> creatorTime;

}
