/*
 * Maps one row of the crm_customer table to a Java object through MyBatis-Plus annotations, with
 * Lombok @Data generating the getters, setters, equals, hashCode and toString. The fields cover
 * the customer's identity and names, address and coordinates, a set of hospital-system attributes,
 * and audit columns for creation, modification and deletion. Creator values are auto-filled on
 * insert and modifier values on update, one field exists only in memory, and the address flag
 * follows a different null rule on update from the other columns.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Every field names its column explicitly, so the mapping does not depend on
 * camel-case-to-underscore conversion.
 */
@TableName("crm_customer")
@Data
public class CrmCustomerEntity {
    /**
     * No IdType is given, so how the String key is generated follows the global MyBatis-Plus id
     * setting.
     */
    @TableId("ID")
    private String id;

    /**
     * 客户编码
     */
    @TableField(value = "CODE")
    private String code;

    /**
     * 系统标识
     */
    @TableField(value = "SYSTEM_CODE")
    private String systemCode;

    @TableField(value = "NAME")
    private String name;

    /**
     * 拼音
     */
    @TableField(value = "PINYIN")
    private String pinyin;

    /**
     * 客户简称
     */
    @TableField(value = "ALIAS")
    private String alias;

    /**
     * 客户简称查询
     */
    @TableField(value = "ALIAS_QUERY")
    private String aliasQuery;

    /**
     * 客户地址
     */
    @TableField(value = "ADDRESS")
    private String address;

    /**
     * 描述
     */
    @TableField(value = "DESCRIPTION")
    private String description;

    /**
     * 行业
     */
    @TableField(value = "CONDUCT")
    private String conduct;

    /**
     * 客户等级
     */
    @TableField(value = "GRADE")
    private String grade;

    /**
     * 客户类型
     */
    @TableField(value = "TYPE")
    private String type;

    /**
     * 客户分类
     */
    @TableField(value = "CLASSIFICATION")
    private String classification;

    /**
     * 客户分类编码
     */
    @TableField(value = "CLASSIFICATION_CODE")
    private String classificationCode;

    /**
     * 联系人描述
     */

    @TableField(value = "CONTACT_DESCRIPTS")
    private String contactDescripts;

    /**
     *是否分公司
     */

    @TableField(value = "IS_BRANCH")
    private Integer isBranch;

    /**
     *法人代表
     */

    @TableField(value = "PRESIDENT_NAME")
    private String presidentName;

    /**
     * 成立年份
     */

    @TableField(value = "FOUND_YEAR")
    private String foundYear;

    /**
     * 科室个数
     */

    @TableField(value = "DEPARTMENTS_NUMBER")
    private String departmentsNumber;

    /**
     * 医护人数
     */

    @TableField(value = "DOCTOR_NURSE_NUMBER")
    private String doctorNurseNumber;

    /**
     * 病床数
     */

    @TableField(value = "SICKBED_NUMBER")
    private String sickbedNumber;

    /**
     * 门诊量
     */

    @TableField(value = "OUTPATIENT_NUMBER")
    private String outpatientNumber;

    /**
     * 医保工程方
     */

    @TableField(value = "MEDICAL_INSURANCE")
    private String medicalInsurance;

    /**
     * 详细地址
     */

    @TableField(value = "DETAIL_ADDRESS")
    private String detailAddress;

    /**
     * 经纬度
     */

    @TableField(value = "LATITUDE_LONGITUDE")
    private String latitudeLongitude;

    /**
     * 纬度
     */

    @TableField(value = "ADDRESS_LATITUDE")
    private String addressLatitude;

    /**
     * 经度
     */

    @TableField(value = "ADDRESS_LONGITUDE")
    private String addressLongitude;

    /**
     * 地址编码
     */

    @TableField(value = "ADDRESS_ADCODE")
    private String addressAdcode;

    /**
     * email地址
     */

    @TableField(value = "EMAIL")
    private String email;

    /**
     * 网站地址
     */

    @TableField(value = "WEBSITE")
    private String website;

    /**
     * 总览
     */

    @TableField(value = "OVERVIEW")
    private String overview;

    @TableField(value = "SORT_CODE")
    private Long sortCode;

    /**
     * FieldFill.INSERT means a registered meta-object handler supplies this value only when a row
     * is inserted, and it is not touched on update.
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 协作人id
     */

    @TableField(value = "COLLABORATOR_ID")
    private String collaboratorId;

    /**
     * Filled together with CREATOR_USER_ID on insert, so both creation audit values come from the
     * same handler call.
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * FieldFill.UPDATE means this stays null after an insert unless the caller sets it, and is
     * filled only when an update runs.
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * Paired with LAST_MODIFY_USER_ID and filled under the same update-only rule.
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * The three delete columns have no fill strategy, so callers must set the user, time and mark
     * themselves when recording a deletion.
     */
    @TableField(value = "DELETE_USER_ID")
    private String deleteUserId;

    @TableField(value = "DELETE_TIME")
    private Date deleteTime;

    /**
     * deleteMark is an Integer while enabledMark below is a String, so the two flags must be
     * compared with different value types in queries.
     */
    @TableField(value = "DELETE_MARK")
    private Integer deleteMark;

    @TableField(value = "ENABLED_MARK")
    private String enabledMark;

    /**
     * exist = false keeps juli out of every generated select, insert and update, so it is null on
     * any entity loaded from the table until code sets it.
     */
    @TableField(exist = false)
    private String juli;

    /**
     * These String columns use the default NOT_NULL update strategy, so updateById skips any that
     * are null and cannot clear a stored value that way.
     */
    @TableField(value ="HIS_MANUFACTURER")
    private String hisManufacturer;

    @TableField(value ="EMR_MANUFACTURER")
    private String emrManufacturer;

    @TableField(value ="HAND_NUMBNESS")
    private String handNumbness;

    @TableField(value ="ICU")
    private String icu;

    @TableField(value ="EMSS")
    private String emss;

    @TableField(value ="FIVE_CENTER")
    private String fiveCenter;

    @TableField(value ="OUTPATIENT_CALL")
    private String outpatientCall;

    @TableField(value ="MEDICAL_INTERCOM")
    private String medicalIntercom;

    @TableField(value ="HEMODIALYSIS")
    private String hemodialysis;

    @TableField(value ="MRIS")
    private String mris;

    @TableField(value ="PAPERLESS_SYSTEM")
    private String paperlessSystem;

    @TableField(value ="DIP")
    private String dip;

    @TableField(value ="HOME_QUALITY")
    private String homeQuality;

    @TableField(value ="ADVERSE_EVENT")
    private String adverseEvent;

    @TableField(value ="NATIONAL_EXAMINATION_REPORT")
    private String nationalExaminationReport;

    @TableField(value ="LOGISTICS_SYSTEM")
    private String logisticsSystem;

    /**
     * Unlike the fields above, ADDRESS_FLAG uses FieldStrategy.IGNORED, so an update writes its
     * value even when null, for example clearing the flag in the row when the entity holds null.
     */
    @TableField(value ="EMERGENCY_TREATMENT")
    private String emergencyTreatment;

    /**
     * 简称
     */
    @TableField(value ="SIMP_NAME")
    private String simpName;

    /**
     * 英文简称
     */
    @TableField(value ="SIMP_ENGLISH_NAME")
    private String simpEnglishName;

    /**
     * 英文名称
     */
    @TableField(value ="ENGLISH_NAME")
    private String englishName;

    /**
     * 企业规模
     */
    @TableField(value ="CUSTOMER_SIZE")
    private String customerSize;

    /**
     * 集团客户
     */
    @TableField(value ="COMPANY_ID")
    private String companyId;

    /**
     * 地址解析标记
     */
    @TableField(value ="ADDRESS_FLAG", updateStrategy = FieldStrategy.IGNORED)
    private Integer addressFlag;

}
