/*
 * Paged customer list query on the shared Pagination base. It filters by menu, type, name, alias,
 * tag, province and a list of user ids, and holds dataRange as an Integer.
 */
package com.zenrelix.visit.model.visitcustomer;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class VisitCustomerPagination extends Pagination {
    private String menuId;

    private String type;

    private String name;

    private String alias;

    private String tag;

    private List<String> userIdList;

    private String provId;

    private Integer dataRange;
}
