/*
 * Paged attachment request carrying the same contract and menu filters as the list query.
 */
package com.zenrelix.contract.model.rkattachment;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkAttachmentPagination extends Pagination {
    private String contractId;
    private String menuId;
}
