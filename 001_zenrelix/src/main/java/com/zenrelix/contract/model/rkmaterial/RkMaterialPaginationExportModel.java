/*
 * Carries export request parameters: paging from Pagination, the same material filters as the list
 * query except menuId, plus selectKey, json and dataType held as plain strings.
 */
package com.zenrelix.contract.model.rkmaterial;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkMaterialPaginationExportModel extends Pagination {
    private String selectKey;

    private String json;

    private String dataType;

    private String materialCode;

    private String materialProperties;

    private String materialName;

    private String materialModel;

    private String materialType;

    private String materialBrand;

}
