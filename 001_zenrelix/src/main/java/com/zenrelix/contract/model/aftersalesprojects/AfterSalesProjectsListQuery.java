/*
 * Carries the filter criteria for a paged after-sales project list query: plain string fields, a
 * list of transfer dates and a menu id, with paging inherited from Pagination.
 */
package com.zenrelix.contract.model.aftersalesprojects;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates accessors, toString, equals and hashCode, but equals and hashCode ignore the
 * inherited paging fields unless callSuper is set.
 */
@Data
public class AfterSalesProjectsListQuery extends Pagination {
    /** 项目id */
    private String projectId;
    /** 项目名称 */
    private String projectName;
    /** 项目编号 */
    private String projectCode;
    /** 产品 */
    private String product;
    /** 公司 */
    private String companyId;
    /** 省 */
    private String prov;
    /** 市 */
    private String city;
    /** 转入日 */
    private List<String> transferDate;
    /** 收入类别 */
    private String incomeType;
    /** 客户id */
    private String customerId;
    /** 客户名称 */
    private String customerName;
    /** 项目金额 */
    private String projectAmount;
    /** 售后负责人 */
    private String afterSalesPerson;
    /** 协助人员 */
    private String   assistantsUser;
    /** 售后经理 */
    private String afterSalesManager;


    /** 菜单id */
    private String menuId;

}
