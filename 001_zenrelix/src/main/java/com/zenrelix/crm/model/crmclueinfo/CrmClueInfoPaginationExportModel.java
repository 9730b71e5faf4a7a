package com.zenrelix.crm.model.crmclueinfo;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 线索信息导出分页模型
 *
 */
@Data
public class CrmClueInfoPaginationExportModel extends Pagination {
    /**
     * 关键字
     */
    private String selectKey;
    /**
     * 列表对象
     */
    private String json;
    /**
     * 类型
     */
    private String dataType;
    /**
     * 线索名称
     */
    private String name;
    /**
     * 线索来源
     */
    private String source;
    /**
     * 潜在客户类型
     */
    private String customerType;
    /**
     * 潜在客户名称
     */
    private String customerName;
    /**
     * 主要联系人
     */
    private String customerContacts;
    /**
     * 联系电话
     */
    private String contactsPhone;
    /**
     * 所在区域
     */
    private List<String> address;
    /**
     * 意向产品
     */
    private String productType;
    /**
     * 预计合同金额
     */
    private BigDecimal contractAmount;
    /**
     * 项目阶段
     */
    private String projectStages;
    /**
     * 主要竞争对手
     */
    private String competitor;
    /**
     * 医院预算
     */
    private BigDecimal hospitalBudget;
    /**
     * 是否二次销售
     */
    private String isSecondarySale;
    /**
     * 投资方式
     */
    private String investWay;
    /**
     * 代理商名称
     */
    private String agentName;
    /**
     * 线索描述
     */
    private String description;
    /**
     * 代理商联系人
     */
    private String agentContacts;
    /**
     * 代理商电话
     */
    private String agentContactsTel;
}
