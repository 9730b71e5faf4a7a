/*
 * Lombok @Data form for creating a visit customer: name, grade, alias, region ids and names,
 * status and source fields, and the contacts to add with it. Alongside the customer data it also
 * carries taskId, templateId, status and the isExist, customerExistName and customerNewName
 * fields.
 */
package com.zenrelix.visit.model.visitcustomer;

import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsCrForm;
import lombok.Data;

import java.util.List;

@Data
public class VisitCustomerCrForm {
    private String name;

    private String mainId;

    private String grade;

    private String alias;

    private String detail;

    private String description;

    private String type;

    private String provId;

    private String cityId;

    private String cuntyId;

    /**
     * Contacts use the CRM contact form type rather than VisitContactModel. Because the Lombok
     * getter is getVisitcontactList, a JSON body must spell the property visitcontactList.
     */
    private List<CrmCustomerContactsCrForm> visitcontactList;

    private Integer isExist;

    private String customerId;

    private String customerExistName;

    private String customerNewName;

    private String taskId;

    private String templateId;

    private Integer status;

    private String id;

    private String tag;

    private String creatorUserId;

    private String pinyin;

    private String creatorTime;

    private String companyId;

    private Integer deleteMark;

    private String provName;

    private String cityName;

    private String cuntyName;

    private String addressId;

    private String enabledMark;

    private String enabledMarkDesc;

    private String customerSource;

    private String conduct;

    private String crmType;

    private String addressName;

    private Integer visitNum;
}
