package com.zenrelix.crm.model.crmcustomercontacts;

import java.util.List;
import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 客户联系人
 */
@Data
public class CrmCustomerContactsPagination extends Pagination {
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
    private List<List<String>> customerAddress;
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
     * 用户id
     */
    private String userId;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 菜单id
     */
    private String menuId;
}
