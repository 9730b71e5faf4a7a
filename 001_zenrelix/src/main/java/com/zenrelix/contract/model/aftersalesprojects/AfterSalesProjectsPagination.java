/*
 * Holds the filter values for a paged query over after-sales projects; Lombok's @Data generates
 * the getters, setters, equals, hashCode and toString on top of what Pagination supplies.
 */
package com.zenrelix.contract.model.aftersalesprojects;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class AfterSalesProjectsPagination extends Pagination {

    /**
     * Typed as Date, unlike transferDate and contractSignDate, which hold strings.
     */
    private List<Date> signDate;

    private String manHourState;
    private List<String> companyIdList;

    private String customerId;

    private String agentId;

    private List<List<String>> customerAddress;

    private String projectId;
    private String projectName;
    private String projectCode;
    private String product;
    private String companyId;
    private String prov;
    private String city;
    private List<String> transferDate;
    private List<String> contractSignDate;
    private String incomeType;
    private String customerName;
    private String projectAmount;
    private String afterSalesPerson;
    private String assistantsUser;
    private String department;
    private List<String> departmentList;
    private String afterSalesManager;
    private String menuId;
    private String warrantyState;
    /**
     * Defaults to 1 whenever the caller never sets it.
     */
    private Integer isAuth = 1;
}
