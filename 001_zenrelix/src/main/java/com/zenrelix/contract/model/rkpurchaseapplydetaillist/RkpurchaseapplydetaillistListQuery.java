/*
 * Holds paging state inherited from Pagination plus six optional String filters, with getters and
 * setters generated by Lombok.
 */
package com.zenrelix.contract.model.rkpurchaseapplydetaillist;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkpurchaseapplydetaillistListQuery extends Pagination {
    private String materialCode;
    private String applyCode;
    private String materialId;
    private String closeFlowStatus;
    private String htCode;
    private String menuId;
}
