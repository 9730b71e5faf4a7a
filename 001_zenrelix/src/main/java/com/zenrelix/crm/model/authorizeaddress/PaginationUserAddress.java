/*
 * Paging request for authorized-address queries, adding organization, role, company, department
 * and address filters to the shared Pagination fields.
 */
package com.zenrelix.crm.model.authorizeaddress;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for these fields.
 */
@Data
public class PaginationUserAddress extends Pagination {
    private String organizeId;
    private String organizeFlag;
    private List<String> address;
    /**
     * 已授权用户
     */
    private String alreadyAuthorize;
    private String alreadyAuthorizeType;
    /**
     * 当前登录人岗位
     */
    private String roleId;
    private String source;

    private String companyId;
    private String depType;

    private List<String> departmentList;
}
