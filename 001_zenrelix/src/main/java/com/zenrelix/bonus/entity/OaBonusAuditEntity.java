/*
 * Maps one row of the OA_BONUS_AUDIT table for MyBatis-Plus, and Lombok's @Data generates getters,
 * setters, equals, hashCode and toString.
 */
package com.zenrelix.bonus.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 奖金审核
 */
@Data
@TableName("OA_BONUS_AUDIT")
public class OaBonusAuditEntity {

    /**
     * Primary key from the ID column; no id type is given, so how a new id is assigned follows the
     * global MyBatis-Plus setting.
     */
    @TableId("ID")
    private String id;

    /**奖金标题*/
    @TableField("BONUS_TITLE")
    private String bonusTitle;

    /**公司id*/
    @TableField("COMPANY_ID")
    private String companyId;

    /**流程状态*/
    @TableField("FLOW_STATUS")
    private Integer flowStatus;

    /**创建人id*/
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * Filled on insert, like the creator id, by whatever MetaObjectHandler is registered.
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**修改人id*/
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * Filled only on update, so it stays null on a newly inserted row unless set by hand.
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

}
