/*
 * Maps one row of the rk_project_plan_detail table to a MyBatis-Plus entity, with Lombok @Data
 * generating getters, setters, equals, hashCode and toString. Audit columns carry fill strategies.
 * Creator user, creator time and enabled mark are filled on insert, and last modifier and last
 * modify time on update, which happens only through a registered MetaObjectHandler. Every field
 * maps to a column except the child list at the end, which lives only in memory.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.contract.model.rk_project_plan.RkProjectPlanDetailModel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 项目计划详情
 *
 */
@Data
@TableName("rk_project_plan_detail")
public class RkProjectPlanDetailEntity {
    /**
     * Marks the primary key used by the byId methods of MyBatis-Plus mappers such as selectById
     * and updateById. No IdType is given, so the globally configured id strategy decides whether
     * an id is generated on insert.
     */
    @TableId("ID")
    private String id;
    /**
     * 预估工时
     */
    @TableField("work_hours")
    private String workHours;
    /**
     * 子计划id
     */
    @TableField("sub_plan_id")
    private String subPlanId;
    /**
     * 项目ID
     */
    @TableField("PROJECT_ID")
    private String projectId;
    /**
     * 合同ID
     */
    @TableField("CONTRACT_ID")
    private String contractId;
    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**
     * 产值
     */
    @TableField("OUTPUT_VALUE")
    private BigDecimal outputValue;

    /**
     * 服务计划id
     */
    @TableField("PLAN_ID")
    private String planId;
    /**
     * 内容
     */
    @TableField("CONTENT")
    private String content;
    /**
     * 是否是里程碑
     */
    @TableField("IS_MILESTONE")
    private Integer isMilestone;
    /**
     * 计划开始时间
     */
    @TableField("PLAN_START_TIME")
    private Date planStartTime;
    /**
     * 计划结束时间
     */
    @TableField("PLAN_END_TIME")
    private Date planEndTime;
    /**
     * 实际结束时间
     */
    @TableField("ACT_END_TIME")
    private Date actEndTime;
    /**
     * 实际开始时间
     */
    @TableField("ACT_START_TIME")
    private Date actStartTime;
    /**
     * 变更开始时间
     */
    @TableField("CHANGE_START_TIME")
    private Date changeStartTime;
    /**
     * 变更结束时间
     */
    @TableField("CHANGE_END_TIME")
    private Date changeEndTime;
    /**
     * 模板详情id
     */
    @TableField("TEMPLATE_DETAIL_ID")
    private String templateDetailId;
    /**
     * 模板id
     */
    @TableField("TEMPLATE_ID")
    private String templateId;
    /**
     * 最后创建修改者
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建者用户ID
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建者时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 状态
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;
    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Integer sortCode;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 执行结果
     */
    @TableField("EXECUTION_RESULT")
    private String executionResult;
    /**
     * 执行结果描述
     */
    @TableField("EXECUTION_DESC")
    private String executionDesc;
    /**
     * 计划交付物(文档附件)
     */
    @TableField("PLANNED_DELIVERABLES")
    private String plannedDeliverables;
    /**
     * 是否交付物
     */
    @TableField("IS_REQUIRED")
    private Integer isRequired;
    /**
     * 占比
     */
    @TableField("RATIO")
    private Integer ratio;
    /**
     * 是否上传了交付物
     */
    @TableField("IS_UPLOAD_DELIVERABLES")
    private Integer isUploadDeliverables;
    /**
     * Because exist = false, MyBatis-Plus leaves this field out of all generated insert, update
     * and select SQL. It is therefore null after a plain query and must be filled by calling code.
     * It holds model objects rather than entities, so saving this entity never writes the
     * children.
     */
    @TableField(exist = false)
    private List<RkProjectPlanDetailModel> subPlanChildren;

}
