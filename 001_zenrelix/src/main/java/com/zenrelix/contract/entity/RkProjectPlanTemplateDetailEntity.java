package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.contract.model.rk_project_plan_template.RkProjectPlanTemplateDetailModel;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 项目计划子表模板
 *
 */
@Data
@TableName("rk_project_plan_template_detail")
public class RkProjectPlanTemplateDetailEntity {
    /**
     * id
     */
    @TableId("ID")
    private String id;

    /**
     * 父级ID
     */
    @TableField("sub_plan_id")
    private String subPlanId;

    /**
     * 主表id
     */
    @TableField("TEMPLATE_ID")
    private String templateId;

    /**
     * 内容
     */
    @TableField("CONTENT")
    private String content;

    /**
     * 是否里程碑 1:是 0:否
     */
    @TableField("IS_MILESTONE")
    private Integer isMilestone;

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
     * 伪删除标志
     */
    @TableField(value = "ENABLED_MARK",fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Integer sortCode;

    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 预定交付物
     */
    @TableField("PLANNED_DELIVERABLES")
    private String plannedDeliverables;

    /**
     * 是否必须项 1:是 0:否
     */
    @TableField("IS_REQUIRED")
    private Integer isRequired;

    /**
     * 子节点
     */
    @TableField(exist = false)
    private List<RkProjectPlanTemplateDetailModel> children;

}
