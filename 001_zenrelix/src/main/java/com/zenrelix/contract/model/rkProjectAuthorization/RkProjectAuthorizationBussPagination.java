package com.zenrelix.contract.model.rkProjectAuthorization;

import java.util.List;
import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 项目授权 分页查询
 */
@Data
public class RkProjectAuthorizationBussPagination extends Pagination {
    /**
     * 项目id
     */
    private String projectId;

    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 项目编号
     */
    private String projectCode;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 代理商id
     */
    private String agentId;

    /**
     * 产品id
     */
    private String productId;

    /**
     * 公司id
     */
    private List<String> companyId;

    /**
     * 部门id
     */
    private String deptId;

    /**
     * 创建人
     */
    private String creatorUserId;

    /**
     * 授权类型
     */
    private String authorizedType;

    /**
     * 授权状态
     */
    private String authorizedState;

    /**
     * 授权结果
     */
    private String authorizedResult;

    /**
     * 是否授权
     */
    private Integer isAuth;

    /**
     * 菜单id
     */
    private String menuId;
}
