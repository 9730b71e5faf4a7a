/*
 * Holds filter values for a paged list request, with accessors generated by Lombok @Data.
 */
package com.zenrelix.contract.model.rkprocurechange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProcureChangeListQuery extends Pagination {

    private String changeCode;
    /**
     * This is a list, so more than one date string can be passed.
     */
    private List<String> changeDate;
    private String procureCode;
    private String procureName;
    private String supplierId;
    private String menuId;

}
