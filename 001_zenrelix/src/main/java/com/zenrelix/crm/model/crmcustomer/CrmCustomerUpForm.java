/*
 * Holds the JSON request body for a medical institution record, including its profile, address and
 * coordinates, capacity figures and installed hospital systems, plus a list of contact forms. It
 * extends FlowTaskRequest, so one payload carries both the record and the workflow task fields.
 * Jackson binds each annotated field to the JSON key of the same name. Counts and years are kept
 * as strings, and addressFlag is the only Integer field, so it stays null when the key is missing.
 */
package com.zenrelix.crm.model.crmcustomer;

import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsCrForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * Lombok generates getters, setters, toString, equals and hashCode; by default equals and hashCode
 * use only this class's fields, not those inherited from FlowTaskRequest.
 */
@Data
public class CrmCustomerUpForm extends FlowTaskRequest {
    /**
     * Has no annotation, so Jackson binds it through the Lombok accessors under the property name
     * "id".
     */
    private String id;

    /**
     * Jackson reads this from a JSON object whose values are arrays of strings; a missing key
     * leaves the field null rather than an empty map.
     */
    private Map<String, List<String>> candidateList;

    /**
     * 编码
     */
    @JsonProperty("code")
    private String code;
    /**
     * 医疗机构全名
     */
    @JsonProperty("name")
    private String name;
    /**
     * 医疗机构警示名
     */
    @JsonProperty("alias")
    private String alias;
    /**
     * 别名(检索标签)
     */
    @JsonProperty("aliasQuery")
    private String aliasQuery;
    /**
     * 医疗机构地址
     */
    @JsonProperty("address")
    private String address;
    /**
     * 价值观和宗旨
     */
    @JsonProperty("conduct")
    private String conduct;
    /**
     * 医疗机构等级
     */
    @JsonProperty("grade")
    private String grade;
    /**
     * 机构类型
     */
    @JsonProperty("type")
    private String type;
    /**
     * 联系方式
     */
    @JsonProperty("contactDescripts")
    private String contactDescripts;
    /**
     * 电子邮件
     */
    @JsonProperty("email")
    private String email;
    /**
     * 网址
     */
    @JsonProperty("website")
    private String website;
    /**
     * 说明
     */
    @JsonProperty("description")
    private String description;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 是否是分院
     */
    @JsonProperty("isBranch")
    private String isBranch;
    /**
     * 机构简介
     */
    @JsonProperty("overview")
    private String overview;
    /**
     * 负责人姓名
     */
    @JsonProperty("presidentName")
    private String presidentName;
    /**
     * 建院时间
     */
    @JsonProperty("foundYear")
    private String foundYear;
    /**
     * 职能科室数量
     */
    @JsonProperty("departmentsNumber")
    private String departmentsNumber;
    /**
     * 卫生人员数量
     */
    @JsonProperty("doctorNurseNumber")
    private String doctorNurseNumber;
    /**
     * 病床数量
     */
    @JsonProperty("sickbedNumber")
    private String sickbedNumber;
    /**
     * 日门诊量
     */
    @JsonProperty("outpatientNumber")
    private String outpatientNumber;
    /**
     * 是否医保定点:0否1是
     */
    @JsonProperty("medicalInsurance")
    private String medicalInsurance;
    /**
     * 详细地址
     */
    @JsonProperty("detailAddress")
    private String detailAddress;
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
     * 行政区编码
     */
    @JsonProperty("addressAdcode")
    private String addressAdcode;
    /**
     * 经纬度
     */
    @JsonProperty("latitudeLongitude")
    private String latitudeLongitude;

    /**
     * Each element is read as a CrmCustomerContactsCrForm, so contacts are sent nested inside the
     * institution payload under the key "crmcustomerList".
     */
    @JsonProperty("crmcustomerList")
    private List<CrmCustomerContactsCrForm> crmcustomerList;

    //客服在线表单字段

    @JsonProperty("wetherNeedFlow")
    private String wetherNeedFlow;
    /**
     * This field and those down to emergencyTreatment are plain strings with no format or allowed
     * values set here, so any text the client sends is accepted as is.
     */
    @JsonProperty("hisManufacturer")
    private String hisManufacturer;

    @JsonProperty("emrManufacturer")
    private String emrManufacturer;

    @JsonProperty("handNumbness")
    private String handNumbness;

    @JsonProperty("icu")
    private String icu;

    @JsonProperty("emss")
    private String emss;

    @JsonProperty("fiveCenter")
    private String fiveCenter;

    @JsonProperty("outpatientCall")
    private String outpatientCall;

    @JsonProperty("medicalIntercom")
    private String medicalIntercom;

    @JsonProperty("hemodialysis")
    private String hemodialysis;
    @JsonProperty("mris")
    private String mris;

    @JsonProperty("paperlessSystem")
    private String paperlessSystem;

    @JsonProperty("dip")
    private String dip;

    @JsonProperty("homeQuality")
    private String homeQuality;

    @JsonProperty("adverseEvent")
    private String adverseEvent;

    @JsonProperty("nationalExaminationReport")
    private String nationalExaminationReport;

    @JsonProperty("logisticsSystem")
    private String logisticsSystem;

    @JsonProperty("emergencyTreatment")
    private String emergencyTreatment;

    /**
     * Bound as a free string; nothing in this form checks it against an existing company.
     */
    @JsonProperty("companyId")
    private String companyId;


    // 0 手动 1自动
    @JsonProperty("addressFlag")
    private Integer addressFlag;
}
