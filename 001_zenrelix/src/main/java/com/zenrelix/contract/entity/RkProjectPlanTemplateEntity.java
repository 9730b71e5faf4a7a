package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 项目计划模板
 *
 */
@Data
@TableName("rk_project_plan_template")
public class RkProjectPlanTemplateEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 模板名称
     */
    @TableField("NAME")
    private String name;

    /**
     * 产品分类
     */
    @TableField("PRODUCT_CATEGORY_ID")
    private String productCategoryId;

    /**
     * 产品分类名称
     */
    @TableField(exist = false)
    private String productCategoryName;

    /**
     * 模板类型
     */
    @TableField("TYPE")
    private String type;

    /**
     * 适用范围
     */
    @TableField("TRIAL_SCOPE")
    private String trialScope;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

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
     * 最后修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

}
