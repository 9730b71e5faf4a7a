/*
 * Holds filter criteria for a paged query alongside the paging state inherited from Pagination;
 * every field is a plain value read and written through Lombok-generated accessors.
 */
package com.zenrelix.crm.model.crmCustomerVerify;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok's generated equals and hashCode ignore the inherited paging fields, since callSuper
 * defaults to false.
 */
@Data
public class CrmCustomerVerifyPagination extends Pagination {
    private String name;
    private String code;
    private List<String> address;
    private String conduct;
    private String grade;
    private String type;
    private String enabledMark;
    private Integer flowState;
    private String systemCode;
    private String authorizeAddressFlag;
    private String showAllCustomer;
    private String menuId;
    private String suboId;
    private List actorList;
    private String creatorUserId;
    private String collaboratorId;
    private String showAttentionUserId;
    private String hideResourceCustomer;
    private String organizeFlag;
    private String imperfectData;
    private String appFlag;
}
