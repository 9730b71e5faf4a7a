/*
 * MyBatis-Plus entity for table RK_MRKET_LOG_RELEVANCE, holding string keys that tie a market
 * entry and a customer to main and next type codes with their names. Lombok generates accessors,
 * equals, hashCode and toString over every field.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;

/**
 * 市场线索跟进关联表
 */
@Data
@ToString
@EqualsAndHashCode
@TableName("RK_MRKET_LOG_RELEVANCE")
public class RkMrketLogRelevanceEntity {
    /**
     * The primary key is a string; no id type is set here, so how it is produced on insert follows
     * the MyBatis-Plus global configuration.
     */
    @TableId(value = "ID")
    private String id;

    @TableField(value = "market_id")
    private String marketId;

    @TableField(value = "MAIN_TYPE")
    private String mainType;

    @TableField(value = "MAIN_TYPE_NAME")
    private String mainTypeName;

    @TableField(value = "NEXT_TYPE")
    private String nextType;

    @TableField(value = "NEXT_TYPE_NAME")
    private String nextTypeName;

    @TableField(value = "CUSTOMER_ID")
    private String customerId;

    @TableField(value = "CUSTOMER_NAME")
    private String customerName;

    @TableField(value = "BUSINESS")
    private String business;

    @TableField(value = "CLUE")
    private String clue;

    @TableField(value = "CONTACTS_NAME")
    private String contactsName;

    @TableField(value = "PAYMENT_TYPE")
    private String paymentType;

    /**
     * These audit fields carry only fill markers; a registered MetaObjectHandler supplies UPDATE
     * fields on update and INSERT fields on insert.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
}
