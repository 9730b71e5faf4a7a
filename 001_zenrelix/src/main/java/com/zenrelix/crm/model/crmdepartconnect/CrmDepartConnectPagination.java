package com.zenrelix.crm.model.crmdepartconnect;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 部门关联客户信息表
 *
 */
@Data
public class CrmDepartConnectPagination extends Pagination {
    /**
     * 关联离职人员id
     **/
    private String resignUser;
    /**
     * 关联类型
     **/
    private String connectType;
    /**
     * 菜单id
     **/
    private String menuId;
}
