/*
 * Carries the paging and filter criteria for listing purchase applications. The page settings come
 * from Pagination, and this class adds filters such as contract name, project, a company id list
 * and menu.
 */
package com.zenrelix.contract.model.rkpurchaseapply;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field declared here.
 */
@Data
public class RkPurchaseApplyPagination extends Pagination {
    /**
     * 申请时间
     */
    private List<String> creatorTime;

    /**
     * 修改日期
     */
    private List<String> lastModifyTime;

    /**
     * 密级要求
     */
    private String xsLevel;

    /**
     * 合同类型
     */
    private String xsCode;

    /**
     * 合同名称
     */
    private String contractName;

    /**
     * 备注
     */
    private String description;

    /**
     * 创建人
     */
    private String creatorUserId;

    /**
     *项目id
     */
    private String projectId;

    /**
     * 公司id
     */
    private List<String> companyIdList;

    /**
     * 菜单id
     */
    private String menuId;
}
