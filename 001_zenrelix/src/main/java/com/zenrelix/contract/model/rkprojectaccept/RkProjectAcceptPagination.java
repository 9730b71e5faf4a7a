/*
 * Repeats RkProjectAcceptListQuery's five fields exactly, and also extends Pagination with Lombok
 * @Data accessors.
 */
package com.zenrelix.contract.model.rkprojectaccept;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectAcceptPagination extends Pagination {

    private String acceptedBy;
    private List<String> acceptedTime;
    private String description;
    private String projectId;

    private String menuId;
}
