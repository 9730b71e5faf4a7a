/*
 * Holds the filters for a paged plan list on top of the fields inherited from Pagination. Lombok
 * @Data generates most accessors, while menuId's are written by hand.
 */
package com.zenrelix.contract.model.rkprojectplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectPlanListQuery extends Pagination {
    /**
     * The time filters stay as string lists and are not parsed here.
     */
    private List<String> planStartTime;

    private List<String> planEndTime;

    private List<String> planAcceptanceTime;

    private String planTemplateId;

    private String description;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    private String menuId;
}
