/*
 * Holds one customer record for JSON exchange, pairing flat customer attributes with nested lists
 * of contact records and follow-up records. Lombok's @Data generates the accessors, equals,
 * hashCode and toString, so the class has no logic of its own. Each JSON key comes from the
 * field's @JsonProperty annotation.
 */
package com.zenrelix.crm.model.crmcustomer;

import com.zenrelix.crm.model.crm_sales_chance.CrmFollowInformationModel;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * The generated equals and hashCode cover every field, including both lists, so two instances
 * match only when all attributes and list contents are equal.
 */
@Data
public class CrmCustomerInfoVO {

    @JsonProperty("id")
    private String id;

    @JsonProperty("code")
    private String code;

    @JsonProperty("systemCode")
    private String systemCode;

    @JsonProperty("name")
    private String name;

    @JsonProperty("alias")
    private String alias;

    @JsonProperty("aliasQuery")
    private String aliasQuery;

    @JsonProperty("address")
    private String address;

    /**
     * Several attributes come as independent value, Name and sometimes Code strings (address,
     * conduct, grade, classification, type); setting one leaves its companions unchanged.
     */
    @JsonProperty("addressName")
    private String addressName;

    @JsonProperty("conduct")
    private String conduct;

    @JsonProperty("conductName")
    private String conductName;

    @JsonProperty("grade")
    private String grade;

    @JsonProperty("gradeCode")
    private String gradeCode;

    @JsonProperty("gradeName")
    private String gradeName;

    @JsonProperty("classification")
    private String classification;

    @JsonProperty("classificationName")
    private String classificationName;

    @JsonProperty("classificationCode")
    private String classificationCode;

    @JsonProperty("type")
    private String type;

    @JsonProperty("typeName")
    private String typeName;

    @JsonProperty("isBranch")
    private String isBranch;

    @JsonProperty("overview")
    private String overview;

    @JsonProperty("presidentName")
    private String presidentName;

    /**
     * Years and counts are plain strings, so JSON keeps the producer's text as-is and no numeric
     * parsing or range check happens here.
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
     * The combined latitudeLongitude string sits beside the separate latitude and longitude
     * fields, and nothing here derives one from the other.
     */
    @JsonProperty("latitudeLongitude")
    private String latitudeLongitude;

    @JsonProperty("addressLatitude")
    private String addressLatitude;

    @JsonProperty("addressLongitude")
    private String addressLongitude;

    @JsonProperty("addressAdcode")
    private String addressAdcode;

    @JsonProperty("contactDescripts")
    private String contactDescripts;

    @JsonProperty("email")
    private String email;

    @JsonProperty("website")
    private String website;

    @JsonProperty("description")
    private String description;

    /**
     * A boxed Boolean, so an unset flag stays null rather than false.
     */
    @JsonProperty("flagAttention")
    private Boolean flagAttention;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("collaboratorId")
    private String collaboratorId;

    @JsonProperty("creatorTime")
    private Date creatorTime;

    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * The JSON key is "crmcustomerList" with a lower-case c, unlike the field and its generated
     * accessors. JSON payloads must use the annotated key or the list will not bind. Its elements
     * are contact records, not customers.
     */
    @JsonProperty("crmcustomerList")
    private List<CrmCustomerContactsInfoVO> crmCustomerList;

    /**
     * Left null, this list is written as JSON null under Jackson's defaults, while an empty list
     * is written as [].
     */
    @JsonProperty("crmFollowInformationModelList")
    private List<CrmFollowInformationModel> crmFollowInformationModelList;
    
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

    @JsonProperty("companyId")
    private String companyId;

    /**
     * A boxed Integer, so a missing value stays null instead of becoming 0.
     */
    @JsonProperty("addressFlag")
    private Integer addressFlag;
}
