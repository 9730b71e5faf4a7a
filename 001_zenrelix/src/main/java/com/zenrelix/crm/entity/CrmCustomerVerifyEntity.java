/*
 * Maps one row of the CRM_CUSTOMER_VERIFY table to a mutable bean for MyBatis-Plus. The
 * class-level table name and each field's column name tie every property to its column, and
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString that mappers and
 * callers use.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("CRM_CUSTOMER_VERIFY")
public class CrmCustomerVerifyEntity {
    /**
     * The annotation names no id type, so an id left null on insert is handled by whichever
     * MyBatis-Plus id strategy is in effect.
     */
    @TableId("ID")
    private String id;

    @TableField("CODE")
    private String code;

    @TableField("SYSTEM_CODE")
    private String systemCode;

    @TableField("NAME")
    private String name;

    @TableField("ALIAS")
    private String alias;

    /**
     * Nothing in this class derives this value from alias, so callers set each column on their
     * own.
     */
    @TableField("ALIAS_QUERY")
    private String aliasQuery;

    @TableField("ADDRESS")
    private String address;

    @TableField("DESCRIPTION")
    private String description;

    /**
     * 品行
     */
    @TableField("CONDUCT")
    private String conduct;

    /**
     * SmaleGrade 等级
     */
    @TableField("GRADE")
    private String grade;

    /**
     * type 类型
     */
    @TableField("TYPE")
    private String type;

    /**
     * is_branch 是否有分支
     */
    @TableField("IS_BRANCH")
    private Integer isBranch;

    /**
     * contact_descripts 关系描述
     */
    @TableField("CONTACT_DESCRIPTS")
    private String contactDescripts;

    /**
     * email 电子邮箱
     */
    @TableField("EMAIL")
    private String email;

    /**
     * website 网址
     */
    @TableField("WEBSITE")
    private String website;

    /**
     * overview 简介
     */
    @TableField("OVERVIEW")
    private String overview;

    /**
     * president_name 院长名称
     */
    @TableField("PRESIDENT_NAME")
    private String presidentName;

    /**
     * found_year 建院年份
     */
    @TableField("FOUND_YEAR")
    private String foundYear;

    /**
     * departments_number 科数
     */
    @TableField("DEPARTMENTS_NUMBER")
    private String departmentsNumber;

    /**
     * doctor_nurse_number 医护数
     */
    @TableField("DOCTOR_NURSE_NUMBER")
    private String doctorNurseNumber;

    /**
     * sickbed_number 床位数
     */
    @TableField("SICKBED_NUMBER")
    private String sickbedNumber;

    /**
     * outpatient_number 门休数
     */
    @TableField("OUTPATIENT_NUMBER")
    private String outpatientNumber;

    /**
     * medical_insurance 是否接入医保
     */
    @TableField("MEDICAL_INSURANCE")
    private String medicalInsurance;

    /**
     * detail_address 详细地址
     */
    @TableField("DETAIL_ADDRESS")
    private String detailAddress;

    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * As a boxed Long it is null when the column is null, and unboxing it to long without a check
     * throws NullPointerException.
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    @TableField("COLLABORATOR_ID")
    private String collaboratorId;

    /**
     * These audit annotations declare no fill strategy, so the stored values are whatever the
     * caller set.
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    @TableField("CREATOR_TIME")
    private Date creatorTime;

    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * Coordinates are kept as text, so any numeric use needs parsing, which fails on blank or
     * malformed values.
     */
    @TableField("ADDRESS_LATITUDE")
    private String addressLatitude;

    @TableField("ADDRESS_LONGITUDE")
    private String addressLongitude;

    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * classification 分类
     */
    @TableField("CLASSIFICATION")
    private String classification;

    /**
     * classification_code 分类编码
     */
    @TableField("CLASSIFICATION_CODE")
    private String classificationCode;

    /**
     * approver 审批人
     */
    @TableField("APPROVER")
    private String approver;

}
