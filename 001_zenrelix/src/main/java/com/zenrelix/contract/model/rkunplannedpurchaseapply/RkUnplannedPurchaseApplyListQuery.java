/*
 * Holds list filters on top of the inherited Pagination; the two time filters take a list of
 * strings rather than a single value.
 */
package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkUnplannedPurchaseApplyListQuery extends Pagination {
    private List<String> creatorTime;
    private List<String> lastModifyTime;
    private String xsLevel;
    private String menuId;

}
