/*
 * Paged customer search query on the shared Pagination base; each filter, such as project,
 * company, user, orderByVisit and authArea, is an optional String.
 */
package com.zenrelix.visit.model.visitcustomer;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CustomerSearchPagination extends Pagination {
    private String projectId;

    private String customerId;

    private String companyId;

    private String userId;

    private String orderByVisit;

    private String enabledMark;

    private String authArea;

    private String source;
}
