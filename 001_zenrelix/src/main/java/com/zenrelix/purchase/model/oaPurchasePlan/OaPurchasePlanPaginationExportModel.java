/*
 * Holds a set of string-valued query fields alongside the settings inherited from Pagination.
 * Lombok generates the accessors, so the class only carries data and does no validation of its
 * own.
 */
package com.zenrelix.purchase.model.oaPurchasePlan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OaPurchasePlanPaginationExportModel extends Pagination {

    private String selectKey;
    private String json;
    private String dataType;
    private String creatorUserId;
    /**
     * Unlike the other fields, creation time is a list of strings rather than a single value.
     */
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
     * Count and price are kept as raw strings, so any numeric parsing or checking happens wherever
     * they are read.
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
    private String contractCode;
    private String contractName;
    private String customerName;
    private String agentName;
    private String saleName;
    private String companyName;
    private String executionStatus;
}
