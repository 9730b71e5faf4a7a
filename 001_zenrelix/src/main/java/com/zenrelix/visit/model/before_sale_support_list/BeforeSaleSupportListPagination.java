/*
 * Lombok paging holder that repeats the list query's filters and adds id, company, support detail,
 * applicant, enabled mark and supporter fields. All of these sit on top of the fields inherited
 * from Pagination.
 */
package com.zenrelix.visit.model.before_sale_support_list;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class BeforeSaleSupportListPagination extends Pagination {
    private String id;

    /**
     * Holds a single company ID, while companyIdList below holds several; nothing in this class
     * keeps the two in step.
     */
    private String companyId;

    /**
     * 客户
     */
    private String customerId;

    /**
     * 客户类别
     */
    private String customerCatagory;

    /**
     * 客户类型
     */
    private String customerType;

    /**
     * 开始时间
     */
    private List<String> startTime;

    /**
     * 结束时间
     */
    private List<String> endTime;

    /**
     * 支持产品
     */
    private String supportProductId;

    /**
     * 关联销售机会
     */
    private String associationSaleChance;

    /**
     * 当前项目所处阶段
     */
    private String supportProjectStage;

    /**
     * 支持类型
     */
    private String supportType;

    /**
     * 支持内容
     */
    private String supportContent;

    /**
     * 申请人
     */
    private String applyPerson;

    /**
     * 菜单ID
     */
    private String menuId;

    /**
     * 有效标志
     */
    private String enabledMark;

    /**
     * 支持人
     */
    private String supportUserId;
    /**
     * 所属公司
     */
    private List<String> companyIdList;

    private List<String> salerCompanyIdList;
}
