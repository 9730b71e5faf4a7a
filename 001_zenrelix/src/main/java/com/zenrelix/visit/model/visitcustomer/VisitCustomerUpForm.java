/*
 * Lombok @Data form for updating a visit customer. It has the customer fields of
 * VisitCustomerInfoVO except detail and typeDesc, and it takes contacts as CRM contact forms.
 */
package com.zenrelix.visit.model.visitcustomer;

import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsCrForm;
import lombok.Data;

import java.util.List;

@Data
public class VisitCustomerUpForm {
    private String name;

    /**
     * This has the same type and lower-case spelling as in VisitCustomerCrForm, so the JSON
     * property is visitcontactList, not the visitContactList used by the InfoVO.
     */
    private List<CrmCustomerContactsCrForm> visitcontactList;

    private String id;

    private String type;

    private String alias;

    private String tag;

    private String creatorUserId;

    private String pinyin;

    private String creatorTime;

    private String provId;

    private String companyId;

    private Integer deleteMark;

    private String provName;

    private String cityName;

    private String cuntyName;

    private String addressId;

    private String cityId;

    private String cuntyId;

    private String enabledMark;

    private String enabledMarkDesc;

    private String customerSource;

    private String conduct;

    private String grade;

    private String crmType;

    private String addressName;

    private Integer visitNum;
}
