/*
 * Carries a customer contact submitted for update, with Lombok @Data generating accessors, equals,
 * hashCode and toString. Several fields have other types than in CrmCustomerContactsInfoVO:
 * creatorTime is a String rather than a Date, publicMark and isBlock are Strings where the view
 * holds Integers, and isInspect is an Integer where the view holds a String. Copying between the
 * two classes therefore needs explicit conversion for these fields.
 */
package com.zenrelix.crm.model.crmcustomercontacts;

import com.zenrelix.crm.model.crmcustomer.CrmCustomerListVO;
import lombok.Data;

import java.util.List;

/**
 * 客户联系人
 */
@Data
public class CrmCustomerContactsUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * customerId
     */
    private String customerId;
    /**
     * projectId
     */
    private String projectId;
    /**
     * Any parsing to or from a date happens in the code that fills or reads this field.
     */
    private String creatorTime;
    /**
     * address
     */
    private String address;
    /**
     * name
     */
    private String name;
    /**
     * post
     */
    private String post;
    /**
     * gender
     */
    private String gender;
    /**
     * birthday
     */
    private String birthday;
    /**
     * phone
     */
    private String phone;
    /**
     * description
     */
    private String description;
    /**
     * publicMark
     */
    private String publicMark;
    /**
     * isBlock
     */
    private String isBlock;
    /**
     * department
     */
    private String department;
    /**
     * classification
     */
    private String classification;
    /**
     * Nests a whole customer list view, so one request can carry customer data along with the
     * contact.
     */
    private CrmCustomerListVO crmCustomerListVO;
    private Integer isInspect;
    /**
     * notInspectReason
     */
    private String notInspectReason;
    /**
     * publicType
     */
    private String publicType;
    /**
     * objectId
     */
    private String objectId;
    /**
     * companyId
     */
    private String companyId;
    /**
     * customerSource
     */
    private String customerSource;
    /**
     * linkManList
     */
    private List<String> linkManList;
    /**
     * agentId
     */
    private String agentId;
    /**
     * agentManagerId
     */
    private String agentManagerId;
    /**
     * originalCreatorUserId
     */
    private String originalCreatorUserId;
    /**
     * connectRecords
     */
    private String connectRecords;
    /**
     * weChat
     */
    private String weChat;
    /**
     * connectType
     */
    private Integer connectType;
}
