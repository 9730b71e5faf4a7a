/*
 * Paged filter set whose fields match the form's, except that acceptedTime is a list.
 */
package com.zenrelix.contract.model.rkprojectaccept;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectAcceptListQuery extends Pagination {

    private String acceptedBy;
    /**
     * A list of strings here, while the form stores a single Long.
     */
    private List<String> acceptedTime;
    private String description;
    private String projectId;

    private String menuId;
}
