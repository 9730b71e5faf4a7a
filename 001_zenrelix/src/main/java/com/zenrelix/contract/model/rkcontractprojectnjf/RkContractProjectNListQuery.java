/*
 * Holds the filter criteria for a paged list query of contract projects, with paging fields
 * inherited from Pagination. Creation time and start date are lists of strings, and the amounts
 * and budgets are plain strings.
 */
package com.zenrelix.contract.model.rkcontractprojectnjf;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkContractProjectNListQuery extends Pagination {
    /**
     * 创建人
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private List<String>creatorTime;
    /**
     * 项目编码
     */
    private String projectCode;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 项目简介
     */
    private String description;
    /**
     * 开始时间
     */
    private List<String> projectStartDate;
    /**
     * 项目经理
     */
    private String projectManager;
    /**
     * 项目类型
     */
    private String projectType;
    /**
     * 项目金额
     */
    private String projectMount;
    /**
     * 材料预算
     */
    private String materialsBudget;
    /**
     * 服务预算
     */
    private String serviceBudget;
    /**
     * 人工预算
     */
    private String laborBudget;
    /**
     * 费用预算
     */
    private String feeBudget;
    /**
     * 其他预算
     */
    private String otherBudget;
    /**
     * 配合协助单位
     */
    private String supportCompany;
    /**
     * 回款预期
     */
    private String expectedReturn;
    /**
     * 所属年份
     */
    private String belongYear;

    /**
     * Carried alongside the filters as a plain string.
     */
    private String menuId;


}
