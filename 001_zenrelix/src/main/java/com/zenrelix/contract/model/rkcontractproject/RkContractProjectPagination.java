/*
 * Holds the filter criteria for a paged contract-project query on top of the paging fields
 * inherited from Pagination, with Lombok @Data generating getters, setters, equals, hashCode and
 * toString; fields without an initializer start as null.
 */
package com.zenrelix.contract.model.rkcontractproject;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkContractProjectPagination extends Pagination {
    private List<String> projectIncomeType;
    private List<String> stateList;
    private String salerId;
    private List<String> markType;
    private Integer isKnow;
    private Boolean projectLogState;
    private List<String> companyIdList;
    private List<String> salerCompanyIdList;
    private String knowBy;
    private String customerId;
    private String agentId;
    private String department;
    /**
     * Each element is itself a list of strings, so several separate string lists can be passed in
     * this one field.
     */
    private List<List<String>> customerAddress;
    private List<List<String>> signAddress;
    private List<List<String>> signAddressList;
    private List<String> address;
    private String projectCode;
    private String id;
    private String projectName;
    private String state;
    private String projectHeader;
    private String projectNature;
    private List<String> incomeType;
    private String isAcceptance;
    private String menuId;
    private String companyId;
    private Integer isUploadAcceptFile;
    //验收归档
    private Integer acceptIsArchived;
    private String contractType;
    private List<Date> signDate;
    private List<Date> acceptanceTime;
    private List<String> productList;
    private String searchType;
    private List<String> startApplyDateList;
    private List<String> startDateList;
    private List<String> acceptanceTimeList;
    //是否维保合同
    private Integer isMaintenance = 0;
    private String contractCode;
    private String contractNo;
    private String contractName;
    private Integer projectSumCost;
    private String projectType;
    //是否需要数据权限
    private Integer isAuth = 1;
    private String source;
    private Integer connectType;
    private Integer isCompleteHelp;
    private List<String> searchProjectTypeList;
    //是否排序
    private Boolean isSort = true;
}
