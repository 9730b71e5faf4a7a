/*
 * Lombok @Data view of one visit customer for detail output: the customer's own fields, display
 * text such as typeDesc and enabledMarkDesc next to their codes, and the customer's contacts.
 */
package com.zenrelix.visit.model.visitcustomer;

import com.zenrelix.visit.model.visitcontact.VisitContactModel;
import lombok.Data;

import java.util.List;

@Data
public class VisitCustomerInfoVO {
    /**
     * Contacts come back as VisitContactModel beans, whereas the create and update forms take them
     * as CrmCustomerContactsCrForm.
     */
    private List<VisitContactModel> visitContactList;

    private String type;

    private String tag;

    private String alias;

    private String detail;

    private String provName;

    private String typeDesc;

    private String id;

    private String name;

    private String creatorUserId;

    private String pinyin;

    private String creatorTime;

    private String provId;

    private String companyId;

    private Integer deleteMark;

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
