/*
 * Jackson request body for creating a customer, extending FlowTaskRequest so one payload carries
 * both the workflow task fields and the customer record with its contacts. Every field here,
 * except candidateList, binds to the JSON key given in its @JsonProperty.
 */
package com.zenrelix.crm.model.crmcustomer;

import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsCrForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class CrmCustomerCrForm extends FlowTaskRequest {
    private Map<String,List<String>> candidateList;
    /** 编码 */
    @JsonProperty("code")
    private String code;
    /** 客户分类名称 */
    @JsonProperty("classification")
    private String classification;
    /** 客户分类编码 */
    @JsonProperty("classificationCode")
    private String classificationCode;
    /** 主键 */
    @JsonProperty("id")
    private String id;
    /** 客户名称 */
    @JsonProperty("name")
    private String name;
    /** 客户简称 */
    @JsonProperty("alias")
    private String alias;
    /** 客户全称 */
    @JsonProperty("aliasQuery")
    private String aliasQuery;
    /** 地址 */
    @JsonProperty("address")
    private String address;
    /** 来源 */
    @JsonProperty("conduct")
    private String conduct;
    /** 等级 */
    @JsonProperty("grade")
    private String grade;
    /** 类型 */
    @JsonProperty("type")
    private String type;
    /** 联系方式 */
    @JsonProperty("contactDescripts")
    private String contactDescripts;
    /** 邮箱 */
    @JsonProperty("email")
    private String email;
    /** 网址 */
    @JsonProperty("website")
    private String website;
    /** 创建者 */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 协作人 */
    @JsonProperty("collaboratorId")
    private String collaboratorId;
    /** 描述 */
    @JsonProperty("description")
    private String description;
    /** 有效标志 */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * Each array element is deserialized into a CrmCustomerContactsCrForm; if the key is absent
     * the list stays null rather than empty.
     */
    @JsonProperty("crmcustomerList")
    private List<CrmCustomerContactsCrForm> crmcustomerList;
    @JsonProperty("isBranch")
    private String isBranch;
    @JsonProperty("overview")
    private String overview;
    @JsonProperty("presidentName")
    private String presidentName;
    /**
     * Counts and the founding year are plain strings, so nothing here checks that they are
     * numeric.
     */
    @JsonProperty("foundYear")
    private String foundYear;
    @JsonProperty("departmentsNumber")
    private String departmentsNumber;
    @JsonProperty("doctorNurseNumber")
    private String doctorNurseNumber;
    @JsonProperty("sickbedNumber")
    private String sickbedNumber;
    @JsonProperty("outpatientNumber")
    private String outpatientNumber;
    @JsonProperty("medicalInsurance")
    private String medicalInsurance;
    @JsonProperty("detailAddress")
    private String detailAddress;
    /**
     * The combined and the separate coordinate fields are independent strings; nothing here keeps
     * them consistent.
     */
    @JsonProperty("latitudeLongitude")
    private String latitudeLongitude;
    @JsonProperty("addressLatitude")
    private String addressLatitude;
    @JsonProperty("addressLongitude")
    private String addressLongitude;
    @JsonProperty("addressAdcode")
    private String addressAdcode;
    /**
     * The JSON key must be spelled exactly as wetherNeedFlow.
     */
    @JsonProperty("wetherNeedFlow")
    private String wetherNeedFlow;
    @JsonProperty("companyId")
    private String companyId;
    /**
     * Boxed Integer, so an absent key leaves null rather than 0.
     */
    @JsonProperty("addressFlag")
    private Integer addressFlag;

}
