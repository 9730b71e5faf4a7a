/*
 * Maps one row of the RK_PROJECT_QUESTION table to a plain object that MyBatis-Plus reads and
 * writes, with each field bound to its column by an explicit @TableId or @TableField name instead
 * of by name conversion. A record holds one question ticket's people, product and version
 * references, states, planned and actual dates, and free text. References and most codes are
 * Strings, flags and some states are Integers, and every time is a java.util.Date. The class has
 * no logic of its own. Creator, last-modifier and enabled-mark columns are marked for automatic
 * fill, which MyBatis-Plus applies only through a registered MetaObjectHandler, so callers need
 * not set those values on insert or update.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("RK_PROJECT_QUESTION")
public class RkProjectQuestionEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 提出人
     */
    @TableField("assignee_id")
    private String assigneeId;
    /**
     * 开发状态
     */
    @TableField("DEVELOP_STATE")
    private String developState;
    /**
     * 模板名称
     */
    @TableField("TEMPLATE_NAME")
    private String templateName;
    /**
     * 版本号
     */
    @TableField("product_version_id")
    private String productVersionId;
    /**
     * 问题单编号
     */
    @TableField("question_code")
    private String questionCode;
    /**
     * 版本号
     */
    @TableField("product_version_name")
    private String productVersionName;
    /**
     * 所属项目
     */
    @TableField("PROJECT_ID")
    private String projectId;
    /**
     * 项目负责人
     */
    @TableField("PROJECT_HEADER")
    private String projectHeader;
    /**
     * 大区负责人
     */
    @TableField("REGIONAL_HEAD")
    private String regionalHead;
    /**
     * 客户编号
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;
    /**
     * 类别
     */
    @TableField("TYPE")
    private String type;
    /**
     * 提出时间
     */
    @TableField("START_DATE")
    private Date startDate;
    /**
     * 紧急程度
     */
    @TableField("PRIORITY")
    private String priority;
    /**
     * 状态
     */
    @TableField("STATE")
    private String state;
    /**
     * 处理人
     */
    @TableField("PROCESSED_USER")
    private String processedUser;
    /**
     * 协助人
     */
    @TableField("ASSISTANTS_USER")
    private String assistantsUser;
    /**
     * 处理结果
     */
    @TableField("DEAL_USER")
    private String dealUser;
    /**
     * 处理时间
     */
    @TableField("DEAL_TIME")
    private Date dealTime;
    /**
     * 处理过程
     */
    @TableField("DEAL_DESC")
    private String dealDesc;
    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 删除标记
     */
    @TableField("DELETE_FLAG")
    private Integer deleteFlag;
    /**
     * 是否解决
     */
    @TableField("IS_RESOLVED")
    private Integer isResolved;
    /**
     * 解决方案
     */
    @TableField("SOLUTION")
    private String solution;
    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * 最后修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 状态
     */
    @TableField(value = "ENABLED_MARK",fill = FieldFill.INSERT)
    private Integer enabledMark;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 审批时间
     */
    @TableField("APPROVED_TIME")
    private Date approvedTime;
    /**
     * 预计解决时间
     */
    @TableField("ESTIMATED_TIME")
    private Date estimatedTime;
    /**
     * 产品分类
     */
    @TableField("PRODUCT_CATAGORY")
    private String productCatagory;
    /**
     * 问题标题
     */
    @TableField("QUESTION_SUMMARY")
    private String questionSummary;
    /**
     * 协助部门
     */
    @TableField("ASSISTANTS_DEPARTMENT")
    private String assistantsDepartment;
    /**
     * 客户经理
     */
    @TableField("SALER_ID")
    private String salerId;
    /**
     * 受影响版本
     */
    @TableField("AFFECTED_VERSION")
    private String affectedVersion;
    /**
     * 问题是否在合同内（1：是；0：否）
     */
    @TableField("IS_CONTRACT_INNER")
    private Integer isContractInner;
    /**
     * 预计开发开始时间
     */
    @TableField("EXPECT_START_TIME")
    private Date expectStartTime;
    /**
     * 预计解决时间
     */
    @TableField("EXPECT_END_TIME")
    private Date expectEndTime;
    /**
     * 实际开发开始时间
     */
    @TableField("ACTUAL_START_TIME")
    private Date actualStartTime;
    /**
     * 实际解决时间
     */
    @TableField("ACTUAL_END_TIME")
    private Date actualEndTime;
    /**
     * 发布版次
     */
    @TableField("RELEASE_VERSION")
    private String releaseVersion;
    /**
     * 测试结果
     */
    @TableField("TEST_RESULT")
    private Integer testResult;
    /**
     * 流程状态
     */
    @TableField("flow_state")
    private Integer flowState;
    /**
     * 受影响模块
     */
    @TableField("AFFECTED_MODULE")
    private String affectedModule;
    /**
     * 开发负责人id
     */
    @TableField("exploit_head")
    private String exploitHead;
    /**
     * 测试负责人id
     */
    @TableField("test_head")
    private String testHead;
    /**
     * 产品负责人id
     */
    @TableField("product_head")
    private String productHead;
    /**
     * 产品名称
     */
    @TableField("product_id")
    private String productId;
    /**
     * 主管审核
     */
    @TableField("lead_audit")
    private String leadAudit;
    /**
     * 开发协助人
     */
    @TableField("exploit_assist")
    private String exploitAssist;
    /**
     * 是否由重点客户台账生成
     */
    @TableField("is_generate")
    private String isGenerate;
}
