/*
 * Maps one row of table visit_contact, a contact linked to a customer by CUSTOMER_ID and to a
 * company by COMPANY_ID, with its own delete and enabled marks.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 拜访功能的联系人表
 */
@Data
@TableName("visit_contact")
public class VisitContactEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * The delete mark is an Integer while the enabled mark below is a String, so comparisons must
     * use the matching type.
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

    @TableField("CUSTOMER_ID")
    private String customerId;

    @TableField("NAME")
    private String name;

    @TableField("PHONE")
    private String phone;

    @TableField("POSITION")
    private String position;

    @TableField("REMARK")
    private String remark;

    @TableField("ENABLED_MARK")
    private String enabledMark;

    @TableField("PINYIN")
    private String pinyin;

    @TableField("SORT_CODE")
    private Long sortCode;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("CUSTOMER_SOURCE")
    private String customerSource;

    /**
     * Who removed the row and when sit in their own columns next to DELETE_MARK; none of the three
     * is marked for automatic filling, so callers set them.
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;
}
