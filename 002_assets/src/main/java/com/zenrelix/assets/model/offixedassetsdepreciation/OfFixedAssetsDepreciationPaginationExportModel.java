/*
 * Holds the request for an export of the same depreciation query. It repeats the filter fields,
 * leaves out menuId, and adds selectKey, json and dataType as plain strings that no code here
 * interprets. Lombok generates the accessors.
 */
package com.zenrelix.assets.model.offixedassetsdepreciation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class OfFixedAssetsDepreciationPaginationExportModel extends Pagination {

    private String selectKey;

    private String json;

    private String dataType;

    private String code;

    private String name;

    private List<String> depreciationLife;

    private String depreciationMethod;

    private BigDecimal residualRatio;

    private String residualValueSelect;

    private String firstDepreciationMethod;

    private String description;

    private String creatorUserId;

    /**
     * Each time filter is a list of strings, so it can hold more than one value.
     */
    private List<String> creatorTime;

    private String lastModifyUserId;

    private List<String> lastModifyTime;

    private String companyId;
}
