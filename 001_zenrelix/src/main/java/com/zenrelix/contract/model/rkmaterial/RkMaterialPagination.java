/*
 * Adds the same seven material filter fields as RkMaterialListQuery to the inherited Pagination
 * paging parameters, with Lombok generating the accessors.
 */
package com.zenrelix.contract.model.rkmaterial;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkMaterialPagination extends Pagination {

    private String materialCode;

    private String materialProperties;

    private String materialName;

    private String materialModel;

    private String materialType;

    private String materialBrand;

    private String menuId;

}
