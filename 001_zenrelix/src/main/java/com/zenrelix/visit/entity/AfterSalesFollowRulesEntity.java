package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 售后配置-跟进规则
 *
 */
@Data
@TableName("AFTER_SALES_FOLLOW_RULES")
public class AfterSalesFollowRulesEntity {

    /**
     * ID
     */
    @TableId("ID")
    private String id;

    /**
     * 规则类型
     */
    @TableField("RULES_TYPE")
    private String rulesType;

    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 是否启用
     */
    @TableField("ENABLE")
    private String enable;

    /**
     * 创建人ID
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 修改人ID
     */
    @TableField(value = "LAST_MODIFY_USER_ID" ,fill = FieldFill.INSERT_UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.INSERT_UPDATE)
    private Date lastModifyTime;

    /**
     * 周期
     */
    @TableField("CYCLE")
    private Integer cycle;

    /**
     * 首次跟进提醒时间
     */
    @TableField("ONE_AFTER_SALES_TIME")
    private Date oneAfterSalesTime;

    /**
     * 跟进内容模板
     */
    @TableField("AFTER_SALES_TEMPLATE")
    private String afterSalesTemplate;

    /**
     * 备注
     */
    @TableField("REMARK")
    private String remark;

    /**
     * 跟进前提醒时间
     */
    @TableField("BEFORE_AFTER_SALES_TIME")
    private Date beforeAfterSalesTime;

}
