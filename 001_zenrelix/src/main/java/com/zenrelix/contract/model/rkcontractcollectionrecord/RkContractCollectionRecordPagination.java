/*
 * Holds the filter criteria for a paged query of contract collection records, on top of the paging
 * fields it inherits from Pagination. Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString.
 */
package com.zenrelix.contract.model.rkcontractcollectionrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkContractCollectionRecordPagination extends Pagination {

    /**
     * Starts as the string "0" rather than null, so a request that never sets it still carries
     * that value.
     */
    private String digitalRecord = "0";

    private List<Date> returnDate;

    private String returnMonth;

    private String returnAmount;

    private String returnRate;

    private String description;

    private String menuId;

    private String companyId;

    private List<String> companyIdList;

    private List<String> salerCompanyIdList;

    private String contractCode;

    private List<Date> signDate;

    private List<Date> archivedDate;

    private String customerId;

    private String incomeType;

    private String contractType;

    private String agentId;

    private String contractName;

    private String salerId;

    private List<String> salerIds;

    private List<List<String>> customerAddress;

    private List<String> regionIdList;

    private String commissionType;

    private String returnSettlementStatus;

    private String source;

}
