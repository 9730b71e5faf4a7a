/*
 * Holds a wider filter set for paged project report searches. It adds department and status lists,
 * sale stages, company and salesperson-company lists, and nested province and city lists for
 * address and address permissions. It also carries date filters as string lists, a keyword, a
 * search type, product fields and win or loss and follow-up flags. isAuth starts at 1, so a newly
 * built instance has that flag set unless a caller overwrites it.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters and setters for every field, so isAuth can be set to any Integer,
 * including null because it is boxed. Generated equals and hashCode ignore the fields inherited
 * from Pagination.
 */
@Data
public class RkProjectReportingPagination extends Pagination {
    /**
     * 部门
     */
    private String department;

    /**
     * 上报类型
     */
    private String reportingType;

    /**
     * 状态
     */
    private List<String> enabledMark;

    /**
     * 上报项目
     */
    private String reportingProject;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 意向等级
     */
    private String garde;

    /**
     * 上报人
     */
    private String creatorUserId;

    /**
     * 可见范围
     */
    private List<String> canSeeUserIdList;

    /**
     * 上报时间
     */
    private List<String> creatorTime;
    /**
     * 最后跟进时间
     */
    private List<String> lastFollowTimeList;
    /**
     * 预计签约时间
     */
    private List<String> expectedSigningDateList;
    /**
     * 菜单id
     */
    private String menuId;

    /**
     * 省市
     */
    private List<List<String>> address;

    /**
     * 省级权限
     */
    private List<List<String>> authAddress;

    /**
     * 销售阶段
     */
    private String saleStage;

    /**
     * 销售阶段列表
     */
    private List<String> saleStageList;

    /**
     * 搜索类型
     */
    private Integer searchType;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 资源权限
     */
    private String resourceType;
    /**
     * 归属公司
     */
    private String companyId;
    /**
     * 归属公司列表
     */
    private List<String> companyIdList;

    /**
     * 销售人员所属公司列表
     */
    private List<String> salerCompanyIdList;
    /**
     * 客户所属产品公司
     */
    private String productCompany;

    /**
     * 是否校验权限
     */
    private Integer isAuth = 1;


    /**
     * 区市县
     */
    private String region;

    /**
     * 省市
     */
    private String prov;

    /**
     * 客户产品id
     */
    private String productId;

    /**
     * 赢单或输单
     */
    private Integer winOrLose;

    /**
     * 查询关键字
     */
    private String selectKey;

    /**
     * 产品类型
     */
    private String productType;

    /**
     * 跟进情况
     */
    private Integer followType;
}
