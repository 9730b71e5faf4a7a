/*
 * Holds the filter values for a paged query of depreciation settings, along with the paging fields
 * inherited from Pagination. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.zenrelix.assets.model.offixedassetsdepreciation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class OfFixedAssetsDepreciationPagination extends Pagination {

    private String code;
    private String name;
    private List<String> depreciationLife;
    private String depreciationMethod;
    /**
     * BigDecimal keeps the ratio as an exact decimal, so it avoids binary floating-point rounding.
     */
    private BigDecimal residualRatio;
    private String residualValueSelect;
    private String firstDepreciationMethod;
    private String description;
    private String creatorUserId;
    private List<String> creatorTime;
    private String lastModifyUserId;
    private List<String> lastModifyTime;
    private String companyId;
    private String menuId;

}
