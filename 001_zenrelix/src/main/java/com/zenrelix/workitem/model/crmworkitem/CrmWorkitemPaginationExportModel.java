package com.zenrelix.workitem.model.crmworkitem;

import lombok.Data;

import java.util.List;

/**
 * crm工单主数据
 */
@Data
public class CrmWorkitemPaginationExportModel extends CrmWorkitemPagination{
    /**
     * 选择主键
     */
    private String selectKey;
    /**
     * 扩展字段Json
     */
    private String json;
    /**
     * 需求来源
     */
    private String dataType;
    /**
     * 标题
     */
    private String name;
    /**
     * 负责人
     */
    private String personInCharge;
    /**
     * 问题代码
     */
    private String questionCode;
    /**
     * 开始日期
     */
    private List<String> startDate;
    /**
     * 结束日期
     */
    private List<String> endDate;
    /**
     * 工单类型
     */
    private String type;
    /**
     * 优先级
     */
    private String priority;
    /**
     * 有效标志
     */
    private String enabledMark;
    /**
     * 功能菜单id
     */
    private String menuId;
    /**
     * 开关类型
     */
    private String switchType;
    /**
     * 提出人Id
     */
    private String proposeUserId;
    /**
     * 提出人部门
     */
    private String proposeUserDepartment;
}
