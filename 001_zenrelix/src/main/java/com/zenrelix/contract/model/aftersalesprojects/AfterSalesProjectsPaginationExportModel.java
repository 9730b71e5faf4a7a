/*
 * Holds request criteria as single values and lists, on top of the paging state inherited from
 * Pagination, with no logic of its own.
 */
package com.zenrelix.contract.model.aftersalesprojects;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for the fields declared here at
 * compile time.
 */
@Data
public class AfterSalesProjectsPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;

    /**
     * 项目类型
     */
    private String dataType;
    /**
     * 合同签订日期
     */
    private List<Date> signDate;
    /**
     * 人时数申请状态
     */
    private String manHourState;
    /**
     * 申请公司
     */
    private List<String> companyIdList;

    private String customerId;

    private String agentId;

    /**
     * A list of string lists, so each entry is itself a sequence of strings rather than one value.
     */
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
     * Starts at 1 on every new instance and stays 1 unless something sets it; it becomes null only
     * by explicit assignment.
     */
    private Integer isAuth=1;
}
