/*
 * Paged search criteria on top of Pagination, filtering by customer name, creation and performer
 * dates, performer user and company ids.
 */
package com.zenrelix.visit.model.aftersalesperformer;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesPerformerPagination extends Pagination {

    private String customerName;

    private List<String> creatorTime;

    private List<String> performerDate;

    private String performerUserId;

    private List<String> companyIdList;

    private String menuId;

}
