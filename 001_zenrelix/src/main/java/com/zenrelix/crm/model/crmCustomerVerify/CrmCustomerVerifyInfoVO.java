/*
 * Carries one customer's verification details as a flat bean that Jackson reads and writes under
 * the keys named in each @JsonProperty. Lombok generates the accessors and an empty constructor,
 * so the class holds no logic of its own. Several coded fields sit next to a separate text field.
 * The record also nests a list of contact VOs and a list of follow records, which serialize as
 * JSON arrays; the contact list uses the key crmcustomerList, with a lowercase c, not the field
 * name. Count-like values such as beds, founding year and coordinates are all strings, so any
 * parsing or range checks must happen outside this class.
 */
package com.zenrelix.crm.model.crmCustomerVerify;

import com.zenrelix.crm.model.crm_sales_chance.CrmFollowInformationModel;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;
import java.util.List;

@Data
@NoArgsConstructor
public class CrmCustomerVerifyInfoVO {
    /**
     * Every key is spelled out explicitly, so renaming a Java field leaves the JSON contract
     * unchanged as long as the annotation stays.
     */
    @JsonProperty("id")
    private String id;

    /**
     * 客户编号
     */
    @JsonProperty("code")
    private String code;

    @JsonProperty("systemCode")
    private String systemCode;

    /**
     * 客户名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 客户简称
     */
    @JsonProperty("alias")
    private String alias;

    @JsonProperty("aliasQuery")
    private String aliasQuery;

    /**
     * 地区id
     */
    @JsonProperty("address")
    private String address;

    /**
     * Kept as its own string; nothing here derives it from address, so whatever fills the VO must
     * set both. The same holds for the conduct, grade and type pairs below.
     */
    @JsonProperty("addressName")
    private String addressName;

    /**
     * 企业性质id
     */
    @JsonProperty("conduct")
    private String conduct;

    @JsonProperty("conductName")
    private String conductName;

    /**
     * 客户等级(ABCD区分)
     */
    @JsonProperty("grade")
    private String grade;

    @JsonProperty("gradeName")
    private String gradeName;

    /**
     * 客户类型
     */
    @JsonProperty("type")
    private String type;

    @JsonProperty("typeName")
    private String typeName;

    /**
     * 是否有下级单位：1：有，0：没有(默认0)
     */
    @JsonProperty("isBranch")
    private String isBranch;

    /**
     * 公司概述
     */
    @JsonProperty("overview")
    private String overview;

    /**
     * 法人
     */
    @JsonProperty("presidentName")
    private String presidentName;

    /**
     * 成立年份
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
     * 床位数
     */
    @JsonProperty("sickbedNumber")
    private String sickbedNumber;

    /**
     * 门诊数
     */
    @JsonProperty("outpatientNumber")
    private String outpatientNumber;

    /**
     * 医保情况描述
     */
    @JsonProperty("medicalInsurance")
    private String medicalInsurance;

    /**
     * 详细地址
     */
    @JsonProperty("detailAddress")
    private String detailAddress;

    /**
     * 联系人描述
     */
    @JsonProperty("contactDescripts")
    private String contactDescripts;

    /**
     * 邮箱
     */
    @JsonProperty("email")
    private String email;

    /**
     * 网址
     */
    @JsonProperty("website")
    private String website;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 我的关注
     */
    @JsonProperty("flagAttention")
    private Boolean flagAttention;

    /**
     * 负责人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 协作人
     */
    @JsonProperty("collaboratorId")
    private String collaboratorId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 歇业
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 联系人列表
     */
    @JsonProperty("crmcustomerList")
    private List<CrmCustomerContactsInfoVO> crmCustomerList;

    /**
     * 客户拜访记录列表
     */
    @JsonProperty("crmFollowInformationModelList")
    private List<CrmFollowInformationModel> crmFollowInformationModelList;
    /**
     * 纬度
     */
    @JsonProperty("addressLatitude")
    private String addressLatitude;
    /**
     * 经度
     */
    @JsonProperty("addressLongitude")
    private String addressLongitude;

    /**
     * 客户分类(仅医药)
     * codeId
     */
    @JsonProperty("classificationCode")
    private String classificationCode;

    /**
     * Set independently of classificationCode; the class does nothing to keep the two in step.
     */
    @JsonProperty("classification")
    private String classification;


    @JsonProperty("companyId")
    private String companyId;

    /**
     * 现在不需要显示的id
     */
    @JsonProperty("approver")
    private String approver;
}
