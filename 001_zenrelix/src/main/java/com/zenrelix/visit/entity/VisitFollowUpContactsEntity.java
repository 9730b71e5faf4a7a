/*
 * Maps one row of table visit_follow_up_contacts, a person tied to a follow-up record by FOLLOW_ID
 * and to a customer by CUSTOMER_ID; no field is marked for automatic filling.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 拜访跟进联系人表
 */
@Data
@TableName("visit_follow_up_contacts")
public class VisitFollowUpContactsEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("NAME")
    private String name;

    @TableField("DEPARTMENT")
    private String department;

    @TableField("FOLLOW_ID")
    private String followId;

    @TableField("CUSTOMER_ID")
    private String customerId;

    @TableField("PHONE")
    private String phone;

    @TableField("POST")
    private String post;

    @TableField("CLASSIFICATION")
    private String classification;

    @TableField("GENDER")
    private String gender;

    /**
     * Birthday is kept as a plain String, so no date parsing or checking happens at this layer.
     */
    @TableField("BIRTHDAY")
    private String birthday;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("PUBLIC_MARK")
    private String publicMark;
}
