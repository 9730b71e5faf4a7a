/*
 * Holds the criteria for a paged query over fixed assets, with the paging fields inherited from
 * Pagination. Most filters come in two forms: a single value such as code, and an array such as
 * assetsCodes for matching many values at once. Time bounds are Long values and state flags are
 * Strings. The class has no logic of its own; callers fill it and read it through accessors.
 */
package com.zenrelix.assets.model.fixedassets;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OfFixedAssetsPaginationExportModel extends Pagination {

    // 关键词
    private String selectKey;

    // 高级查询
    private String json;

    //查询类型
    private String dataType;

    //查询内容
    private String keyWord;

    //批量查询内容的操作数组
    private String[] keyWordArr;

    //起始借用时间
    private Long borrowDate;

    //结束借用时间
    private Long returnDate;

    //行号
    private String labelCase;

    //借用单号
    private String borrowCase;

    private String deleteMark;

    //起始启用时间
    private Long enableDate;

    /**
     * 使用部门
     */
    private String baseOrganizeId;

    /**
     * 使用部门名称
     */
    private String baseOrganizeName;

    /**
     * 当前责任人ID
     */
    private String baseUserId;

    /**
     * 当前责任人名称
     */
    private String baseUserName;

    /**
     * 公司ID
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 公司名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 责任人类型：公司/部门
     */
    private String isCustomUser;

    /**
     * 存放位置ID
     */
    private String basSpaceId;

    /**
     * 存放位置ID
     */
    private String[] basSpaceIds;

    /**
     * 资产编码
     */
    private String code;

    /**
     * 资产编码
     */
    private String[] assetsCodes;

    /**
     * 标签编号
     */
    private String[] rfidDecodes;

    /**
     * 资产名称
     */
    private String name;

    /**
     * 资产名称
     */
    private String[] assetsNames;

    /**
     * 资产种类ID
     */
    private String fixedAssetsTypeId;

    /**
     * 资产种类ID
     */
    private String[] fixedAssetsTypeIds;

    /**
     * 表单ID
     */
    private String menuId;

    /**
     * 资产状态
     */
    private String enabledMark;

    /**
     * 固资/耗材
     */
    private String isFixedAssets;

    /**
     * 入账方式
     */
    private String dataState;

    /**
     * 盘点方式
     */
    private String inventoryWay;

    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 备注
     */
    private String remark;

    /**
     * 多表单查询条件
     */
    private Integer menuType;

}
