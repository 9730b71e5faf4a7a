package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 计划新增申请
 *
 */
@Data
@TableName("oa_project_plan_apply")
public class OaProjectPlanApplyEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 计划类型
     */
    @TableField("type")
    private String type;

    /**
     * 项目类型
     */
    @TableField("trial_scope")
    private String trialScope;

    /**
     * 是否有项目计划
     */
    @TableField("is_project_plan")
    private String isProjectPlan;

    /**
     * 备注
     */
    @TableField("remark")
    private String remark;

    /**
     * 产品类别
     */
    @TableField("product_category_id")
    private String productCategoryId;

    /**
     * 合同ID
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 客户ID
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 项目ID
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 产值
     */
    @TableField("OUTPUT_VALUE")
    private BigDecimal outputValue;

    /**
     * 计划验收时间
     */
    @TableField("PLAN_ACCEPTANCE_TIME")
    private java.util.Date planAcceptanceTime;

    /**
     * 计划结束时间
     */
    @TableField("PLAN_END_TIME")
    private java.util.Date planEndTime;

    /**
     * 计划开始时间
     */
    @TableField("PLAN_START_TIME")
    private java.util.Date planStartTime;

    /**
     * 复制计划模板ID
     */
    @TableField("PLAN_TEMPLATE_ID")
    private String planTemplateId;

    /**
     * 复制计划模板名称
     */
    @TableField("PLAN_TEMPLATE_NAME")
    private String planTemplateName;

    /**
     * 修改人ID
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private java.util.Date lastModifyTime;

    /**
     * 创建人ID
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private java.util.Date creatorTime;

    /**
     * 启用标记
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Integer sortCode;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;
}
