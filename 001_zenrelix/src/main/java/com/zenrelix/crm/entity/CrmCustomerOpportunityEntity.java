/*
 * Maps one row of the crm_customer_opportunity table, an opportunity on a customer with an owning
 * user, a company, help settings and audit columns. No field here has a fill setting, so the
 * creator and last-modify columns stay null unless callers set them before insert or update.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Every column name is given explicitly in its annotation, so renaming a Java field does not
 * change the column it maps to.
 */
@Data
@TableName("crm_customer_opportunity")
public class CrmCustomerOpportunityEntity {
    /**
     * 机会ID
     */
    @TableId("ID")
    private String id;

    /**
     * 客户ID
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 归属人ID
     */
    @TableField("AFFILIATED_USER_ID")
    private String affiliatedUserId;

    /**
     * 状态
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 是否协助
     */
    @TableField("HELP")
    private Integer help;

    /**
     * 协助人范围
     */
    @TableField("HELP_SCOPT")
    private String helpScopt;

    /**
     * 创建人id
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 更新人id
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 更新时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;
}
