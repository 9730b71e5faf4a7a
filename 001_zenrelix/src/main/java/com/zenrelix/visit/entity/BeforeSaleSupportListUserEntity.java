/*
 * Maps one row of BEFORE_SALE_SUPPORT_LIST_USER for MyBatis-Plus: a support user linked to a
 * before-sale record, with planned and actual time ranges, deletion fields and audit columns.
 * Lombok @Data generates the getters and setters through which the mapper reads and fills each
 * field.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 售前支持人员列表
 */
@Data
@TableName("BEFORE_SALE_SUPPORT_LIST_USER")
public class BeforeSaleSupportListUserEntity {
    @TableId("ID")
    private String id;

    @TableField("BEFORE_SALE_ID")
    private String beforeSaleId;

    @TableField("SUPPORT_USER_ID")
    private String supportUserId;

    @TableField("SUPPORT_USER_ID_NAME")
    private String supportUserIdName;

    @TableField("ENABLED_MARK")
    private String enabledMark;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("DELETE_USER_ID")
    private String deleteUserId;


    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * Marked for MyBatis-Plus fill on update, like the time below, so a registered meta-object
     * handler can supply the value on updates.
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * Marked for fill on insert only, together with the creation time below.
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField("START_TIME")
    private Date startTime;

    @TableField("END_TIME")
    private Date endTime;

    /**
     * Not a table column, so MyBatis-Plus leaves it out of generated SQL; it holds only what code
     * or a custom query puts there.
     */
    @TableField(exist = false)
    private String customerAddressName;

    @TableField("ACTUAL_PRODUCT_ID")
    private String actualProductId;

    @TableField("ACTUAL_START_TIME")
    private Date actualStartTime;

    @TableField("ACTUAL_END_TIME")
    private Date actualEndTime;

    @TableField("DESCRIPTION")
    private Date description;

}
