/*
 * Carries one customer record for a list response, as a plain data holder with no logic of its
 * own. Lombok's @Data generates the getters, setters, equals, hashCode and toString, and Jackson
 * reads those accessors when it turns the object into JSON or back. Nearly every field is pinned
 * by @JsonProperty to a JSON name identical to the field name, so the output keys match the Java
 * names. Most values are Strings, including counts, years and 0/1 flags such as isBranch. A few
 * fields, such as flowState, isInspect and myCustomer, are Integers and stay null when unset.
 */
package com.zenrelix.crm.model.crmcustomer;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.HashMap;
import java.util.List;

/**
 * 客户信息
 *
 **/
@Data
public class CrmCustomerListVO {

    private String id;

    /**
     * 系统编码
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
     * 别名
     */
    @JsonProperty("alias")
    private String alias;

    /**
     * 客户分类编码
     */
    @JsonProperty("classificationCode")
    private String classificationCode;

    /**
     * 关联产品
     */
    @JsonProperty("relationProduct")
    private String relationProduct;

    /**
     * 客户简称
     */
    @JsonProperty("aliasQuery")
    private String aliasQuery;

    /**
     * 地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * The annotation value equals the field name, so deleting it leaves the JSON unchanged. While
     * it is present, renaming the field keeps the old JSON key, so change the name and the
     * annotation together.
     */
    @JsonProperty("addressName")
    private String addressName;

    /**
     * 地区
     */
    @JsonProperty("region")
    private String region;

    /**
     * Stored beside region as a separate String, and nothing in this class keeps the two
     * consistent, so whoever fills the object must set both.
     */
    @JsonProperty("regionName")
    private String regionName;

    /**
     * 状态
     */
    @JsonProperty("conduct")
    private String conduct;

    /**
     * 客户等级id
     */
    @JsonProperty("grade")
    private String grade;

    /**
     * 客户等级编码
     */
    @JsonProperty("gradeCode")
    private String gradeCode;

    /**
     * 客户等级英文编码
     */
    @JsonProperty("gradeEnCode")
    private String gradeEnCode;

    /**
     * 客户类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 标注关注的人
     */
    @JsonProperty("flagAttention")
    private String flagAttention;

    /**
     * 联系方式描述
     */
    @JsonProperty("contactDescripts")
    private String contactDescripts;

    /**
     * 电子邮箱
     */
    @JsonProperty("email")
    private String email;

    /**
     * 网址
     */
    @JsonProperty("website")
    private String website;

    /**
     * 经纬度
     */
    @JsonProperty("latitudeLongitude")
    private String latitudeLongitude;

    /**
     * 地址纬度
     */
    @JsonProperty("addressLatitude")
    private String addressLatitude;

    /**
     * 地址经度
     */
    @JsonProperty("addressLongitude")
    private String addressLongitude;

    /**
     * 地址Adcode
     */
    @JsonProperty("addressAdcode")
    private String addressAdcode;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 流程状态0-草稿,1-审核中,2-审核通过,3-审核退回,
     */
    @JsonProperty("flowState")
    private Integer flowState;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 协同人
     */
    @JsonProperty("collaboratorId")
    private String collaboratorId;

    /**
     * 参与人
     */
    @JsonProperty("actorList")
    private String actorList;

    /**
     * 是否是分支机构(0:否,1:是)
     */
    @JsonProperty("isBranch")
    private String isBranch;

    /**
     * 医院概述
     */
    @JsonProperty("overview")
    private String overview;

    /**
     * 院长姓名
     */
    @JsonProperty("presidentName")
    private String presidentName;

    /**
     * 建院年份
     */
    @JsonProperty("foundYear")
    private String foundYear;

    /**
     * 科室数量
     */
    @JsonProperty("departmentsNumber")
    private String departmentsNumber;

    /**
     * 医生护士数量
     */
    @JsonProperty("doctorNurseNumber")
    private String doctorNurseNumber;

    /**
     * 病床数量
     */
    @JsonProperty("sickbedNumber")
    private String sickbedNumber;

    /**
     * 门诊数量
     */
    @JsonProperty("outpatientNumber")
    private String outpatientNumber;

    /**
     * 医保类型
     */
    @JsonProperty("medicalInsurance")
    private String medicalInsurance;

    /**
     * 医院详细地址
     */
    @JsonProperty("detailAddress")
    private String detailAddress;

    /**
     * 标注关注的人
     */
    @JsonProperty("showAttentionUserId")
    private String showAttentionUserId;

    /**
     * 所属公司
     */
    @JsonProperty("belongCompany")
    private List<String> belongCompany;

    /**
     * 所属公司
     */
    @JsonProperty("belongCompanys")
    private String belongCompanys;

    /**
     * 所属公司
     */
    @JsonProperty("belongCompanyIds")
    private String belongCompanyIds;

    /**
     * 是否有兴趣
     */
    @JsonProperty("isMedicalUser")
    private String isMedicalUser;

    /**
     * 所属部门
     */
    @JsonProperty("department")
    private String department;

    /**
     * 客户分类
     */
    @JsonProperty("classification")
    private String classification;

    /**
     * 是否有停用意向生产
     */
    @JsonProperty("isHaveStop")
    private Integer isHaveStop;

    /**
     * 相关产品
     */
    private List<HashMap> productList;

    /**
     * 相关产品列表
     */
    private String productNames;

    /**
     * 是否进场
     */
    @JsonProperty("isInspect")
    private Integer isInspect;

    /**
     * 是否我的客户
     */
    @JsonProperty("myCustomer")
    private Integer myCustomer;

    /**
     * 我的客户的类型
     */
    @JsonProperty("myCustomerType")
    private Integer myCustomerType;

    /**
     * Like every field here it has no default, so Jackson writes it as null unless the mapper is
     * configured to skip null values.
     */
    @JsonProperty("provSimpleName")
    private String provSimpleName;

    /**
     * Holds a single company id as a String, separate from the belongCompany list and the
     * belongCompanys and belongCompanyIds strings; nothing in this class derives one from another,
     * so each must be filled on its own.
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 地址级别是否是市
     */
    @JsonProperty("addressFlag")
    private Integer addressFlag;


}
