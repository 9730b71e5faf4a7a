/*
 * Extends PaginationVO with a showScope string that stays null until set.
 */
package com.zenrelix.visit.model.beforesalebid;

import com.zenrelix.common.base.vo.PaginationVO;
import lombok.Data;

@Data
public class BeforeSaleBidPaginationVO extends PaginationVO {
    private String showScope;
}
