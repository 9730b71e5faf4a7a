/*
 * Holds paging plus filters for listing customer income confirmation records. Jackson fills it
 * from the request, and defaults switch data-permission checks and type-based sorting on unless
 * the request overrides them.
 */
package com.zenrelix.contract.model.saleconfirmincome;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 客户确认表
 *
 */
@Data
public class SaleConfirmIncomePagination extends Pagination {

    private List<String> contractIds;

    //菜单id
    private String menuId;

    //是否数据权限  0 否 1是
    private Integer isAuth = 1;

    //是否通过查询类型去排序
    private Boolean isSort = true;

    /*
    * 查询条件
    */
    private String projectName;
    /**
     * Each explicit JSON name matches its field, so renaming a field here keeps the request key
     * unchanged.
     */
    @JsonProperty("confirmIncomeStatus")
    private String confirmIncomeStatus;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("agentId")
    private String agentId;
    @JsonProperty("saleId")
    private String saleId;
    @JsonProperty("companyId")
    private String companyId;
    /**
     * Acceptance time filter, taken as a list of strings rather than a single value.
     */
    @JsonProperty("acceptanceTimeList")
    private List<String> acceptanceTimeList;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private List<String> creatorTime;
    @JsonProperty("contractCode")
    private String contractCode;
    @JsonProperty("contractName")
    private String contractName;
}
