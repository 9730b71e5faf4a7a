package com.zenrelix.crm.model.crmclueinfo;

import java.util.List;
import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 线索
 */
@Data
public class CrmClueInfoPagination extends Pagination {
    /**
     * 线索名称
     */
    private String name;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 客户类型
     */
    private String customerType;
    /**
     * 客户联系人
     */
    private String customerContacts;
    /**
     * 联系电话
     */
    private String contactsPhone;
    /**
     * 地址
     */
    private List<String> address;
    /**
     * 代理商
     */
    private String agentName;
    /**
     * 竞争对手
     */
    private String competitor;
    /**
     * 描述
     */
    private String description;
    /**
     * 投资方式
     */
    private String investWay;
    /**
     * 是否二次销售
     */
    private String isSecondarySale;
    /**
     * 产品类型
     */
    private String productType;
    /**
     * 项目阶段
     */
    private String projectStages;
    /**
     * 来源
     */
    private String source;
    /**
     * 状态
     */
    private String state;
    /**
     * 状态列表
     */
    private List<String> stateList;
    /**
     * 部门
     */
    private String department;
    /**
     * 查询类型
     */
    private String searchType;
    /**
     * 创建人
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户id列表
     */
    private List<String> userIdList;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 公司id列表
     */
    private List<String> companyIdList;
    /**
     * 菜单id
     */
    private String menuId;
}
