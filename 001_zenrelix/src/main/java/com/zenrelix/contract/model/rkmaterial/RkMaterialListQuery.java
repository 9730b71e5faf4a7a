/*
 * Carries material list filter fields on top of the paging parameters inherited from Pagination;
 * Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkmaterial;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkMaterialListQuery extends Pagination {

    private String materialCode;

    private String materialProperties;

    private String materialName;

    private String materialModel;

    private String materialType;

    private String materialBrand;

    private String menuId;

}
