/*
 * Carries one row of a customer-verification list out as JSON, holding customer identity, contact,
 * address, status and hospital-scale details. Lombok generates the accessors, and each field's
 * JSON key is pinned with @JsonProperty to the field's own name, so renaming a Java field leaves
 * the wire format unchanged. Counts and years are kept as Strings, flowState is the only Integer,
 * and belongCompany is the only list.
 */
package com.zenrelix.crm.model.crmCustomerVerify;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmCustomerVerifyListVO {

    private String id;
    /**
     * 关联客户id
     */
    @JsonProperty("systemCode")
    private String systemCode;

    /**
     * 客户编号
     */
    @JsonProperty("code")
    private String code;
    /**
     * 客户名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 客户别称
     */
    @JsonProperty("alias")
    private String alias;
    /**
     * 客户别称(查询)
     */
    @JsonProperty("aliasQuery")
    private String aliasQuery;
    /**
     * 省市区
     */
    @JsonProperty("address")
    private String address;
    /**
     * 审核状态
     */
    @JsonProperty("flowState")
    private Integer flowState;
    /**
     * 省市区文本
     */
    @JsonProperty("addressName")
    private String addressName;
    /**
     * 客户状态
     */
    @JsonProperty("conduct")
    private String conduct;
    /**
     * 客户等级
     */
    @JsonProperty("grade")
    private String grade;
    /**
     * 客户类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * Kept as a String rather than a boolean, so whatever text the source supplies passes through
     * as-is.
     */
    @JsonProperty("flagAttention")
    private String flagAttention;
    /**
     * 联系描述
     */
    @JsonProperty("contactDescripts")
    private String contactDescripts;

    @JsonProperty("email")
    private String email;
    /**
     * 客户网址
     */
    @JsonProperty("website")
    private String website;

    @JsonProperty("description")
    private String description;

    /**
     * 启用标识
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;


    /**
     * A single String, not a list, unlike belongCompany below.
     */
    @JsonProperty("collaboratorId")
    private String collaboratorId;
    /**
     * 跟进人
     */
    @JsonProperty("actorList")
    private String actorList;

    /**
     * Because the field is a String, not a primitive boolean, Lombok names the getter getIsBranch;
     * the annotation keeps the key "isBranch" regardless.
     */
    @JsonProperty("isBranch")
    private String isBranch;
    /**
     * 单位简介
     */
    @JsonProperty("overview")
    private String overview;

    /**
     * 委员会/院长/董事/董事长
     */
    @JsonProperty("presidentName")
    private String presidentName;

    /**
     *获批年份
     */

    @JsonProperty("foundYear")
    private String foundYear;

    /**
     * 科室个数
     */
    @JsonProperty("departmentsNumber")
    private String departmentsNumber;

    /**
     * 医护员工数
     */
    @JsonProperty("doctorNurseNumber")
    private String doctorNurseNumber;

    /**
     * 床位数量
     */
    @JsonProperty("sickbedNumber")
    private String sickbedNumber;

    /**
     * 门诊接待量
     */
    @JsonProperty("outpatientNumber")
    private String outpatientNumber;
    /**
     * 医保定点
     */
    @JsonProperty("medicalInsurance")
    private String medicalInsurance;

    /**
     * 单位地址
     */
    @JsonProperty("detailAddress")
    private String detailAddress;

    /**
     * 被分享人
     */
    @JsonProperty("showAttentionUserId")
    private String showAttentionUserId;

    /**
     * 所属单位
     */
    @JsonProperty("belongCompany")
    private List<String> belongCompany;

    /**
     * 单位分类编号
     */
    @JsonProperty("classificationCode")
    private String classificationCode;

    /**
     * 单位分类
     */
    @JsonProperty("classification")
    private String classification;
}
