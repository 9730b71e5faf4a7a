/*
 * Carries the fields of a customer record update submitted together with a workflow task request,
 * as a Jackson-bound form whose accessors Lombok generates. Every scalar field is a String, so
 * counts, years and coordinates arrive as text and are not parsed or range-checked here.
 */
package com.zenrelix.crm.model.crmCustomerVerify;

import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsCrForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class CrmCustomerVerifyUpForm extends FlowTaskRequest {
    private String id;
    private Map<String,List<String>> candidateList;

    @JsonProperty("code")
    private String code;
    @JsonProperty("name")
    private String name;
    @JsonProperty("alias")
    private String alias;
    @JsonProperty("aliasQuery")
    private String aliasQuery;
    @JsonProperty("address")
    private String address;
    @JsonProperty("conduct")
    private String conduct;
    @JsonProperty("grade")
    private String grade;
    @JsonProperty("type")
    private String type;
    @JsonProperty("contactDescripts")
    private String contactDescripts;
    @JsonProperty("email")
    private String email;
    @JsonProperty("website")
    private String website;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("isBranch")
    private String isBranch;

    @JsonProperty("overview")
    private String overview;
    @JsonProperty("presidentName")
    private String presidentName;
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
     * Jackson builds one CrmCustomerContactsCrForm per JSON array element; if the key is absent,
     * the list stays null rather than empty.
     */
    @JsonProperty("crmcustomerList")
    private List<CrmCustomerContactsCrForm> crmcustomerList;

    @JsonProperty("addressLatitude")
    private String addressLatitude;
    @JsonProperty("addressLongitude")
    private String addressLongitude;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("classificationCode")
    private String classificationCode;
    @JsonProperty("relationProduct")
    private String relationProduct;
    @JsonProperty("approver")
    private String approver;
}
