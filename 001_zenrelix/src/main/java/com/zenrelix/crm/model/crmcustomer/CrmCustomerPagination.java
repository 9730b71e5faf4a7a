/*
 * Carries the filter criteria for paging through customers, together with the paging fields it
 * inherits from Pagination, in one object. Lombok's @Data generates the accessors, equals,
 * hashCode and toString used to fill and read it. Most filters are Strings, including several flag
 * fields whose accepted values are not set here; address is a list of strings and flowState is the
 * only Integer.
 */
package com.zenrelix.crm.model.crmcustomer;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 客户
 */
@Data
public class CrmCustomerPagination extends Pagination {
    /**
     * name
     */
    private String name;
    /**
     * code
     */
    private String code;
    /**
     * address
     */
    private List<String> address;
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
     * enabledMark
     */
    private String enabledMark;
    /**
     * flowState
     */
    private Integer flowState;
    /**
     * systemCode
     */
    private String systemCode;
    /**
     * authorizeAddressFlag
     */
    private String authorizeAddressFlag;
    /**
     * showAllCustomer
     */
    private String showAllCustomer;
    /**
     * menuId
     */
    private String menuId;
    /**
     * suboId
     */
    private String suboId;
    /**
     * Declared as a raw List, so the compiler checks no element type; code that reads it must cast
     * each element, and a wrong element type only fails at that cast.
     */
    private List actorList;
    /**
     * creatorUserId
     */
    private String creatorUserId;
    /**
     * collaboratorId
     */
    private String collaboratorId;
    /**
     * showAttentionUserId
     */
    private String showAttentionUserId;
    /**
     * hideResourceCustomer
     */
    private String hideResourceCustomer;
    /**
     * organizeFlag
     */
    private String organizeFlag;
    /**
     * imperfectData
     */
    private String imperfectData;
    /**
     * appFlag
     */
    private String appFlag;
    /**
     * 来源
     */
    private String source;
}
