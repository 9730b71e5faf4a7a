package com.zenrelix.workitem.model.crmworkitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;
import java.util.List;

/**
 * 工作项分页查询
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CrmWorkitemPagination extends Pagination {

    /**
     * 标题
     */
    private String name;

    /**
     * 负责人
     */
    private String personInCharge;

    /**
     * 问题编号
     */
    private String questionCode;

    /**
     * 计划开始日期范围
     */
    private List<String> startDate;

    /**
     * 计划结束日期范围
     */
    private List<String> endDate;

    /**
     * 类型
     */
    private String type;

    /**
     * 优先级
     */
    private String priority;

    /**
     * 状态，逗号分隔
     */
    private String enabledMark;

    /**
     * 菜单id
     */
    private String menuId;

    /**
     * 切换类型
     */
    private String switchType;

    /**
     * 提出人
     */
    private String proposeUserId;

    /**
     * 提出部门
     */
    private String proposeUserDepartment;

    /**
     * 验收人
     */
    private String acceptanceUserId;

    /**
     * 所属产品
     */
    private List<String> productId;

    /**
     * 所属项目
     */
    private String projectId;

    /**
     * 来源
     */
    private String source;

    /**
     * 来源编号
     */
    private String sourceCode;

    /**
     * 工作项大类
     */
    private String workBigCatagory;

    /**
     * 当前产品版本名称
     */
    private String currentProductVersionName;

    /**
     * 是否按项目日期
     */
    private String isProjectDate;

    /**
     * 是否树形展示
     */
    private Boolean isShowTree;

    /**
     * 只查父级
     */
    private Boolean onlyParent;

    /**
     * 创建时间范围
     */
    private List<Long> creatorTimeList;

    /**
     * 创建开始日期
     */
    private String startTimes;

    /**
     * 创建结束日期
     */
    private String endTime;

    /**
     * 实际开始日期范围
     */
    private List<Date> startTime;

    /**
     * 实际结束日期范围
     */
    private List<Date> actualStart;

    /**
     * 实际日期范围
     */
    private List<String> actualDateList;

    /**
     * 实际工作日期范围
     */
    private List<String> actualWorkDateList;

    /**
     * 计划工作日期范围
     */
    private List<String> planWorkDateList;
}
