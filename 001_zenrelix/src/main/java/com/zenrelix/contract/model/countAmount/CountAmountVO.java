/*
 * Holds search criteria for amount counts: dates, a company, one contract id or a list of them, a
 * search type and a menu id. Lombok @Data generates the accessors, equals, hashCode and toString.
 * Each constructor fills a different subset, and fields it does not take stay null.
 */
package com.zenrelix.contract.model.countAmount;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class CountAmountVO {
    private List<Date> searchDate;
    private String companyId;
    private String contractId;
    private List<String> contractIdList;
    private String searchType;
    private String menuId;

    public CountAmountVO(List<Date> searchDate, String companyId) {
        this.searchDate = searchDate;
        this.companyId = companyId;
    }

    public CountAmountVO(List<Date> searchDate, String companyId, String contractId) {
        this.searchDate = searchDate;
        this.companyId = companyId;
        this.contractId = contractId;
    }

    /**
     * The single contractId and contractIdList are separate fields, and this overload sets only
     * the list.
     */
    public CountAmountVO(List<Date> searchDate, String companyId, List<String> contractIdList) {
        this.searchDate = searchDate;
        this.companyId = companyId;
        this.contractIdList = contractIdList;
    }

    public CountAmountVO(List<Date> searchDate, String companyId, List<String> contractIdList, String searchType) {
        this.searchDate = searchDate;
        this.companyId = companyId;
        this.contractIdList = contractIdList;
        this.searchType = searchType;
    }

    /**
     * Leaves every field null, so callers can fill them through the generated setters.
     */
    public CountAmountVO() {
    }
}
