package com.zenrelix.workitem.model.crmworkitem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 工作项创建表单
 */
@Data
public class CrmWorkitemCrForm {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 父级工作项
     */
    @JsonProperty("parentId")
    private String parentId;

    /**
     * 所属项目
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 所属产品
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * 产品所属公司
     */
    @JsonProperty("productCompanyId")
    private String productCompanyId;

    /**
     * 创建人所属公司
     */
    @JsonProperty("userCompanyId")
    private String userCompanyId;

    /**
     * 标题
     */
    @JsonProperty("name")
    private String name;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 优先级
     */
    @JsonProperty("priority")
    private String priority;

    /**
     * 负责人
     */
    @JsonProperty("personInCharge")
    private String personInCharge;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 缺陷类型
     */
    @JsonProperty("bugCategory")
    private String bugCategory;

    /**
     * 计划开始日期
     */
    @JsonProperty("startDate")
    private Long startDate;

    /**
     * 计划结束日期
     */
    @JsonProperty("endDate")
    private Long endDate;

    /**
     * 实际开始日期
     */
    @JsonProperty("actualStartDate")
    private Long actualStartDate;

    /**
     * 实际结束日期
     */
    @JsonProperty("actualEndDate")
    private Long actualEndDate;

    /**
     * 工时
     */
    @JsonProperty("workHours")
    private Double workHours;

    /**
     * 逾期天数
     */
    @JsonProperty("overdueTime")
    private String overdueTime;

    /**
     * 附件
     */
    @JsonProperty("filePath")
    private String filePath;

    /**
     * 来源
     */
    @JsonProperty("source")
    private String source;

    /**
     * 来源编号
     */
    @JsonProperty("sourceCode")
    private String sourceCode;

    /**
     * 工作项大类
     */
    @JsonProperty("workBigCatagory")
    private String workBigCatagory;

    /**
     * 提出人
     */
    @JsonProperty("proposeUserId")
    private String proposeUserId;

    /**
     * 提出部门
     */
    @JsonProperty("proposeUserDepartment")
    private String proposeUserDepartment;

    /**
     * 协同人
     */
    @JsonProperty("coordinateUserId")
    private String coordinateUserId;

    /**
     * 验收人
     */
    @JsonProperty("acceptanceUserId")
    private String acceptanceUserId;

    /**
     * 是否插队
     */
    @JsonProperty("jumpQueue")
    private String jumpQueue;

    /**
     * 当前产品版本
     */
    @JsonProperty("currentProductVersionId")
    private String currentProductVersionId;

    /**
     * 当前产品版本名称
     */
    @JsonProperty("currentProductVersionName")
    private String currentProductVersionName;

    /**
     * 影响产品版本
     */
    @JsonProperty("effectProductVersionId")
    private String effectProductVersionId;

    /**
     * 影响产品版本名称
     */
    @JsonProperty("effectProductVersionName")
    private String effectProductVersionName;

    /**
     * 问题编号
     */
    @JsonProperty("questionCode")
    private String questionCode;

    /**
     * 项目问题
     */
    @JsonProperty("projectQuestionId")
    private String projectQuestionId;

    /**
     * 售后问题
     */
    @JsonProperty("afterSalesQuestionId")
    private String afterSalesQuestionId;

    /**
     * 评价等级
     */
    @JsonProperty("evaluateGrade")
    private String evaluateGrade;

    /**
     * 评价描述
     */
    @JsonProperty("evaluateDescription")
    private String evaluateDescription;

    /**
     * 产品负责人
     */
    @JsonProperty("productHead")
    private String productHead;

    /**
     * 开发负责人
     */
    @JsonProperty("exploitHead")
    private String exploitHead;

    /**
     * 测试负责人
     */
    @JsonProperty("testHead")
    private String testHead;

    /**
     * 自动保存
     */
    @JsonProperty("autoSave")
    private String autoSave;
}
