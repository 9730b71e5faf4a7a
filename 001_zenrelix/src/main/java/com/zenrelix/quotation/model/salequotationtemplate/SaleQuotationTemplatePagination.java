/*
 * Holds the paging settings inherited from Pagination plus optional filter values for sale
 * quotation template queries, with Lombok @Data generating the accessors.
 */
package com.zenrelix.quotation.model.salequotationtemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 报价管理
 *
 */
@Data
public class SaleQuotationTemplatePagination extends Pagination {
    private String menuId;
    private String templateName;
    private String productId;
    private String productCategoryId;
    private List<String> creatorTime;
    private String creatorUserId;
    private String enabledMark;
    private String companyId;
    private String usingCompanyId;
    /**
     * Starts at 1, so a request that never sets this field still carries a value.
     */
    private Integer isAuth = 1;
    private String isActive;
    private String hospitalLevel;
}
