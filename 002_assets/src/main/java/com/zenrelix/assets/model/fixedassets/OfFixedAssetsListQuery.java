/*
 * Collects filter criteria for listing fixed assets and inherits its paging fields from
 * Pagination; Lombok's @Data generates the getters and setters.
 */
package com.zenrelix.assets.model.fixedassets;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OfFixedAssetsListQuery extends Pagination {
    /**
     * Flags and statuses are plain Strings rather than booleans or enums, so any value is accepted
     * unchecked and null means the field was not set.
     */
    private String isFixedAssets;
    private String[] assetsSorts;
    private String inventoryWay;
    private String labelCase;
    private String borrowCase;
    private String enabledMark;
    private String deleteMark;
    /**
     * A boxed Long rather than a primitive, so it stays null when no value is given.
     */
    private Long enableDate;

    /**
     * Like enableDate, these are boxed Long values that stay null unless set.
     */
    private Long borrowDate;
    private Long returnDate;
    /**
     * 所属项目名称
     */
    private String projectName;
    /**
     * 责任部门ID
     */
    private String baseOrganizeId;
    /**
     * 责任部门名称
     */
    private String baseOrganizeName;
    /**
     * 责任人ID
     */
    private String baseUserId;
    /**
     * 责任人名称
     */
    private String baseUserName;
    /**
     * 存放地点ID
     */
    private String basSpaceId;
    /**
     * 存放地点ID
     */
    private String[] basSpaceIds;
    /**
     * 资产名称
     */
    private String name;
    /**
     * 资产分类
     */
    private String fixedAssetsTypeId;
    /**
     * 资产分类
     */
    private String[] fixedAssetsTypeIds;
    /**
     * 菜单编号
     */
    private String menuId;
    /**
     * 备注
     */
    private String remark;
    /**
     * 所属公司ID
     */
    private String companyId;
    /**
     * 所属公司名称
     */
    private String companyName;
}
