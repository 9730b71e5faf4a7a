package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 项目计划表
 */
@Data
@TableName("rk_project_plan")
public class RkProjectPlanEntity {
    /** 序号 */
    @TableId("ID")
    private String id;
    /** 产品类型 */
    @TableField("product_category_id")
    private String productCategoryId;
    /** 合同id */
    @TableField("CONTRACT_ID")
    private String contractId;
    /** 客户id */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /** 项目id */
    @TableField("PROJECT_ID")
    private String projectId;
    /** 项目产值 */
    @TableField("OUTPUT_VALUE")
    private BigDecimal outputValue;
    /** 计划验收时间 */
    @TableField("PLAN_ACCEPTANCE_TIME")
    private Date planAcceptanceTime;
    /** 计划结束时间 */
    @TableField("PLAN_END_TIME")
    private Date planEndTime;
    /** 计划开始时间 */
    @TableField("PLAN_START_TIME")
    private Date planStartTime;
    /** 计划模版id */
    @TableField("PLAN_TEMPLATE_ID")
    private String planTemplateId;
    /** 计划模版名称 */
    @TableField("PLAN_TEMPLATE_NAME")
    private String planTemplateName;
    /** 最后修改人 */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /** 最后修改时间 */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /** 创建人 */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /** 创建时间 */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /** 有效标志 */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;
    /** 排序码 */
    @TableField("SORT_CODE")
    private Integer sortCode;
    /** 描述 */
    @TableField("DESCRIPTION")
    private String description;
    /** 所属公司 */
    @TableField("COMPANY_ID")
    private String companyId;
}
