/*
 * Paged filter on code, name, menu, company, creator, creation time, status and sales owner, built
 * on Pagination's paging fields, with @Data generating accessors.
 */
package com.zenrelix.contract.model.saleframeworkagreement;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class SaleFrameworkAgreementPagination extends Pagination {

    private String contractCode;

    private String contractName;

    private String menuId;

    private String companyId;

    private List<String> creatorTime;

    private String creatorUserId;

    private String status;

    /**
     * Every new instance starts at 1, so a caller must set this field to get any other value.
     */
    private Integer isAuth = 1;


    /**
     * 归属销售
     */
    private String salesId;

}
