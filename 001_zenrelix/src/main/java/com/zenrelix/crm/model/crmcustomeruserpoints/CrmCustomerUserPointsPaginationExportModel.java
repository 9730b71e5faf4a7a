package com.zenrelix.crm.model.crmcustomeruserpoints;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 客户用户积分 数据导出
 */
@Data
public class CrmCustomerUserPointsPaginationExportModel extends Pagination {
    /**
     * 导出字段
     */
    private String selectKey;
    /**
     * 数据
     */
    private String json;
    /**
     * 导出类型
     */
    private String dataType;
    /**
     * 微信openid
     */
    private String openid;
    /**
     * 微信昵称
     */
    private String nickName;
    /**
     * 姓名
     */
    private String name;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 只查有openid的用户
     */
    private Boolean onlyGetOpenidUser;
    /**
     * 菜单id
     */
    private String menuId;
}
