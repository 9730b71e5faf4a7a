/*
 * Holds the data for one customer review request: the customer's profile, a nested list of contact
 * forms, approval candidates keyed by string, and the workflow's status, task and template ids. It
 * has no logic of its own; Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString. Every profile field is a String, including the counts and coordinates, so values pass
 * through without parsing or range checks. Only status is numeric.
 */
package com.zenrelix.crm.model.crmCustomerVerify;

import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsCrForm;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * 客户审核
 */
@Data
public class CrmCustomerVerifyCrForm {
    /**
     * candidateList
     */
    private Map<String,List<String>> candidateList;
    /**
     * code
     */
    private String code;
    /**
     * name
     */
    private String name;
    /**
     * alias
     */
    private String alias;
    /**
     * aliasQuery
     */
    private String aliasQuery;
    /**
     * address
     */
    private String address;
    /**
     * conduct
     */
    private String conduct;
    /**
     * grade
     */
    private String grade;
    /**
     * type
     */
    private String type;
    /**
     * contactDescripts
     */
    private String contactDescripts;
    /**
     * email
     */
    private String email;
    /**
     * website
     */
    private String website;
    /**
     * description
     */
    private String description;
    /**
     * enabledMark
     */
    private String enabledMark;
    /**
     * Being a String, this gets getIsBranch/setIsBranch; the annotation keeps the JSON key
     */
    private String isBranch;
    /**
     * overview
     */
    private String overview;
    /**
     * presidentName
     */
    private String presidentName;
    /**
     * Kept as a String like the counts below, so a founding year is stored exactly as sent and is
     * never checked as a number or date.
     */
    private String foundYear;
    /**
     * departmentsNumber
     */
    private String departmentsNumber;
    /**
     * doctorNurseNumber
     */
    private String doctorNurseNumber;
    /**
     * sickbedNumber
     */
    private String sickbedNumber;
    /**
     * outpatientNumber
     */
    private String outpatientNumber;
    /**
     * medicalInsurance
     */
    private String medicalInsurance;
    /**
     * detailAddress
     */
    private String detailAddress;
    /**
     * This list has no initializer, so it is null until a setter or binder fills it. Callers must
     * check for null before they iterate over it.
     */
    private List<CrmCustomerContactsCrForm> crmcustomerList;
    /**
     * addressLatitude
     */
    private String addressLatitude;
    /**
     * addressLongitude
     */
    private String addressLongitude;
    /**
     * companyId
     */
    private String companyId;
    /**
     * classificationCode
     */
    private String classificationCode;
    /**
     * relationProduct
     */
    private String relationProduct;
    /**
     * approver
     */
    private String approver;
    /**
     * 提交状态
     */
    private Integer status;
    /**
     * 流程任务id
     */
    private String taskId;
    /**
     * 流程模板id
     */
    private String templateId;
}
