/*
 * Extends Pagination with six String fields, and Lombok @Data generates getters, setters, equals,
 * hashCode and toString for them.
 */
package com.zenrelix.contract.model.rkreturnplansaler;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkReturnPlanSalerPaginationExportModel extends Pagination {

    private String selectKey;

    private String json;

    private String dataType;

    private String salerId;

    private String description;

    private String planId;
}
