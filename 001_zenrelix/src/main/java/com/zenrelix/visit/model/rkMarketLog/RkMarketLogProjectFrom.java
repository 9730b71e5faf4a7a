/*
 * Paging query input that adds project and customer filters to the inherited Pagination fields.
 */
package com.zenrelix.visit.model.rkMarketLog;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkMarketLogProjectFrom extends Pagination {
    private String projectId;
    private String customerId;
}
