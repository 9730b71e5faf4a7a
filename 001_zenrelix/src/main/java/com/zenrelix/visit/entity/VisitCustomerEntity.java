/*
 * Maps one row of table visit_customer: a customer record with its location held as paired id and
 * name columns, its grade, type, source and enabled state, and a visit counter.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 拜访功能的客户表
 */
@Data
@TableName("visit_customer")
public class VisitCustomerEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("TYPE")
    private String type;

    @TableField("NAME")
    private String name;

    @TableField("ALIAS")
    private String alias;

    @TableField("TAG")
    private String tag;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField("PINYIN")
    private String pinyin;

    /**
     * Declared as a String although filled on insert like the creator, so whatever a fill handler
     * supplies for this field must be a String to be assigned.
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private String creatorTime;

    /**
     * Each location level keeps both an id and a display name; nothing here keeps them in step, so
     * an update must set both.
     */
    @TableField("PROV_ID")
    private String provId;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("DELETE_MARK")
    private Integer deleteMark;

    @TableField("PROV_NAME")
    private String provName;

    @TableField("CITY_NAME")
    private String cityName;

    @TableField("CUNTY_NAME")
    private String cuntyName;

    @TableField("ADDRESS_ID")
    private String addressId;

    @TableField("CITY_ID")
    private String cityId;

    @TableField("CUNTY_ID")
    private String cuntyId;

    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * A text description stored beside ENABLED_MARK; the two columns are written independently.
     */
    @TableField("ENABLED_MARK_DESC")
    private String enabledMarkDesc;

    @TableField("CUSTOMER_SOURCE")
    private String customerSource;

    @TableField("CONDUCT")
    private String conduct;

    @TableField("GRADE")
    private String grade;

    @TableField("CRM_TYPE")
    private String crmType;

    @TableField("ADDRESS_NAME")
    private String addressName;

    @TableField("VISIT_NUM")
    private Integer visitNum;

    @TableField("REGION_ID")
    private String regionId;

    @TableField("REGION_NAME")
    private String regionName;
}
