/*
 * Lombok @Data gives this holder of list filters getters, setters, equals, hashCode and toString,
 * and it inherits its paging fields from Pagination.
 */
package com.zenrelix.visit.model.beforesalebid;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class BeforeSaleBidListQuery extends Pagination {

    private String customerName;
    private String tenderName;

    private String associationProduct;

    private List<String> startTime;

    private String applyUserid;

    private String enabledMark;

    private String winBid;

    private String menuId;
}
