package com.zenrelix.workitem.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.meeting.model.modifylog.CompareField;
import lombok.Data;

import java.util.Date;

/**
 * 工作项
 */
@Data
@TableName("crm_workitem")
public class CrmWorkitemEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 父级工作项
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 所属项目
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 所属产品
     */
    @CompareField("productId")
    @TableField("PRODUCT_ID")
    private String productId;

    /**
     * 产品所属公司
     */
    @TableField("PRODUCT_COMPANY_ID")
    private String productCompanyId;

    /**
     * 创建人所属公司
     */
    @TableField("USER_COMPANY_ID")
    private String userCompanyId;

    /**
     * 标题
     */
    @CompareField("name")
    @TableField("NAME")
    private String name;

    /**
     * 状态
     */
    @CompareField("enabledMark")
    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * 优先级
     */
    @CompareField("priority")
    @TableField("PRIORITY")
    private String priority;

    /**
     * 负责人
     */
    @CompareField("personInCharge")
    @TableField("PERSON_IN_CHARGE")
    private String personInCharge;

    /**
     * 描述
     */
    @CompareField("description")
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 类型
     */
    @CompareField("type")
    @TableField("TYPE")
    private String type;

    /**
     * 缺陷类型
     */
    @CompareField("bugCategory")
    @TableField("BUG_CATEGORY")
    private String bugCategory;

    /**
     * 计划开始日期
     */
    @CompareField("startDate")
    @TableField("START_DATE")
    private Date startDate;

    /**
     * 计划结束日期
     */
    @CompareField("endDate")
    @TableField("END_DATE")
    private Date endDate;

    /**
     * 实际开始日期
     */
    @TableField("ACTUAL_START_DATE")
    private Date actualStartDate;

    /**
     * 实际结束日期
     */
    @TableField("ACTUAL_END_DATE")
    private Date actualEndDate;

    /**
     * 工时
     */
    @CompareField("workHours")
    @TableField("WORK_HOURS")
    private Double workHours;

    /**
     * 逾期天数
     */
    @TableField("OVERDUE_TIME")
    private String overdueTime;

    /**
     * 附件
     */
    @CompareField("filePath")
    @TableField("FILE_PATH")
    private String filePath;

    /**
     * 来源
     */
    @CompareField("source")
    @TableField("SOURCE")
    private String source;

    /**
     * 来源编号
     */
    @TableField("SOURCE_CODE")
    private String sourceCode;

    /**
     * 工作项大类
     */
    @TableField("WORK_BIG_CATAGORY")
    private String workBigCatagory;

    /**
     * 提出人
     */
    @CompareField("proposeUserId")
    @TableField("PROPOSE_USER_ID")
    private String proposeUserId;

    /**
     * 提出部门
     */
    @TableField("PROPOSE_USER_DEPARTMENT")
    private String proposeUserDepartment;

    /**
     * 协同人
     */
    @CompareField("coordinateUserId")
    @TableField("COORDINATE_USER_ID")
    private String coordinateUserId;

    /**
     * 验收人
     */
    @CompareField("acceptanceUserId")
    @TableField("ACCEPTANCE_USER_ID")
    private String acceptanceUserId;

    /**
     * 是否插队
     */
    @CompareField("jumpQueue")
    @TableField("JUMP_QUEUE")
    private String jumpQueue;

    /**
     * 当前产品版本
     */
    @TableField("CURRENT_PRODUCT_VERSION_ID")
    private String currentProductVersionId;

    /**
     * 当前产品版本名称
     */
    @TableField("CURRENT_PRODUCT_VERSION_NAME")
    private String currentProductVersionName;

    /**
     * 影响产品版本
     */
    @TableField("EFFECT_PRODUCT_VERSION_ID")
    private String effectProductVersionId;

    /**
     * 影响产品版本名称
     */
    @TableField("EFFECT_PRODUCT_VERSION_NAME")
    private String effectProductVersionName;

    /**
     * 问题编号
     */
    @TableField("QUESTION_CODE")
    private String questionCode;

    /**
     * 项目问题
     */
    @TableField("PROJECT_QUESTION_ID")
    private String projectQuestionId;

    /**
     * 售后问题
     */
    @TableField("AFTER_SALES_QUESTION_ID")
    private String afterSalesQuestionId;

    /**
     * 评价等级
     */
    @TableField("EVALUATE_GRADE")
    private String evaluateGrade;

    /**
     * 评价描述
     */
    @TableField("EVALUATE_DESCRIPTION")
    private String evaluateDescription;

    /**
     * 产品负责人
     */
    @TableField("PRODUCT_HEAD")
    private String productHead;

    /**
     * 开发负责人
     */
    @TableField("EXPLOIT_HEAD")
    private String exploitHead;

    /**
     * 测试负责人
     */
    @TableField("TEST_HEAD")
    private String testHead;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
