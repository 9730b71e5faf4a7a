package com.zenrelix.crm.model.crmcustomercontacts;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 客户联系人 数据导出
 */
@Data
public class CrmCustomerContactsPaginationExportModel extends Pagination {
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
     * 客户id
     */
    private String customerId;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 客户地址
     */
    private String customerAddress;
    /**
     * 客户来源
     */
    private String customerSource;
    /**
     * 项目id
     */
    private String projectId;
    /**
     * 代理商id
     */
    private String agentId;
    /**
     * 姓名
     */
    private String name;
    /**
     * 分类
     */
    private String classification;
    /**
     * 公开标志
     */
    private String publicMark;
    /**
     * 交接类型
     */
    private Integer connectType;
    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 是否售后人员
     */
    private Integer isAfterSalesPersonnel;
    /**
     * 菜单id
     */
    private String menuId;
}
