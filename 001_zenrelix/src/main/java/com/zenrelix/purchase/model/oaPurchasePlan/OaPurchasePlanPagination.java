/*
 * Carries the filter criteria for paged purchase-plan queries, adding organization, contract,
 * customer, project, material, plan-type and execution-status fields to the paging fields
 * inherited from Pagination. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString, so the class has no hand-written logic. Even counts and prices are held as strings,
 * and status can be given as one value or as a list.
 */
package com.zenrelix.purchase.model.oaPurchasePlan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 采购计划
 */
@Data
public class OaPurchasePlanPagination extends Pagination {

    /**
     * 所属组织
     */
    private List<String> companyIdList;

    /**
     * Holds a single organization id next to companyIdList. Nothing in this class keeps the two in
     * step, so either may be set, both, or neither.
     */
    private String companyId;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * 合同号
     */
    private String contractCode;

    /**
     * 合同名称
     */
    private String contractName;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 采购计划
     */
    private String noContractId;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 物料代码
     */
    private String erpMaterialId;

    /**
     * 名称
     */
    private String purchaseName;

    /**
     * 型号
     */
    private String purchaseModel;

    /**
     * 单位
     */
    private String purchaseUnit;

    /**
     * 数量
     */
    private String purchaseCount;

    /**
     * 单价
     */
    private String purchasePrice;

    /**
     * 物料分类编码
     */
    private String materialCode;

    /**
     * 物料属性
     */
    private String materialProperties;

    /**
     * 物料类型
     */
    private String materialType;

    /**
     * 供应商
     */
    private String materialSupplier;

    /**
     * 品牌
     */
    private String materialBrand;

    /**
     * 合同是否在途
     */
    private String contractStats;

    /**
     * 有无计划类型
     */
    private String isPlan;

    /**
     * 已收数量
     */
    private String actualCount;

    /**
     * 执行状态
     */
    private String executionStatus;

    /**
     * 执行状态
     */
    private List<String> executionStatusList;

    /**
     * 菜单id
     */
    private String menuId;

    /**
     * 模块
     */
    private String searchType;

}
