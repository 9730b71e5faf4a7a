/*
 * Request bean that adds many optional query fields to the inherited Pagination settings, with
 * Lombok generating accessors for each field declared here.
 */
package com.zenrelix.assets.model.fixedassets;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and callers set fields
 * through the generated setters.
 */
@Data
public class OfFixedAssetsPagination extends Pagination {

    private String[] ids;

    private String keyWord;

    private String[] keyWordArr;

    /**
     * These dates are plain Long values, unlike enableDate below, which takes a list of strings.
     */
    private Long borrowDate;

    private Long returnDate;

    private String labelCase;

    private String borrowCase;

    private String deleteMark;

    private List<String> enableDate;

    private String baseOrganizeId;

    private String baseOrganizeName;

    private String baseUserId;

    private String baseUserName;

    private String[] baseUserIds;

    /**
     * The explicit JSON name keeps the key companyId even if a global naming strategy would rename
     * it.
     */
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("companyName")
    private String companyName;

    private String isCustomUser;

    private String access;

    private String basSpaceId;

    private String[] basSpaceIds;

    private String code;

    private String[] assetsCodes;

    private String[] rfidDecodes;

    private String name;

    private String[] assetsNames;

    private String fixedAssetsTypeId;

    private String[] fixedAssetsTypeIds;

    private String menuId;

    private String enabledMark;

    private String isFixedAssets;

    private String[] assetsSorts;

    private String dataState;

    private String inventoryWay;

    private String projectName;

    private String remark;

    private Integer menuType;

}
