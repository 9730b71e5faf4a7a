/*
 * Carries filter criteria for a paged purchase-plan list query, all held as strings or a string
 * list, plus the paging fields inherited from Pagination.
 */
package com.zenrelix.purchase.model.oaPurchasePlan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for these fields.
 */
@Data
public class OaPurchasePlanListQuery extends Pagination {
    private String creatorUserId;
    private List<String> creatorTime;
    private String companyId;
    private String contractId;
    private String noContractId;
    private String projectId;
    private String erpMaterialId;
    private String purchaseName;
    private String purchaseModel;
    private String purchaseUnit;
    /**
     * Counts and prices are kept as strings, and nothing here parses or validates them.
     */
    private String purchaseCount;
    private String purchasePrice;
    private String materialCode;
    private String materialProperties;
    private String materialType;
    private String materialSupplier;
    private String materialBrand;
    private String contractStats;
    private String isPlan;
    private String actualCount;
    private String menuId;
}
