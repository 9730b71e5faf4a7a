/*
 * Paged search criteria for the audit list, with date fields held as string lists.
 */
package com.zenrelix.bonus.model.salebonusaudit;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class SaleBonusAuditPagination extends Pagination {
    private String menuId;

    private List<String> latestReturnDate;

    private List<String> signDate;

    private List<String> projectAcceptanceTime;

    private List<String> accountDate;

    private String department;

    private String customerId;

    private String contractType;

    private String contractName;

    private String projectName;

    private String contractNo;

    private String salerId;

    /**
     * isSort starts as true and isAuth as 1, so a JSON body that omits either key keeps these
     * values.
     */
    private Boolean isSort = true;

    private Integer isAuth = 1;

    /**
     * The key matches the field name, so this mapping renames nothing.
     */
    @JsonProperty("companyId")
    private String companyId;

    private List<String> salerCompanyIdList;

    private List<String> companyIdList;

    private String status;

    private String bonusId;

    private String bonusType;

    private String emptyBatch;

}
