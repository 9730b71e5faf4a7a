/*
 * Holds the filters for a sale quotation list request (quoter, quotation date values, opportunity
 * and module ids) on top of the inherited paging fields.
 */
package com.zenrelix.quotation.model.salequotation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class SaleQuotationListQuery extends Pagination {
    //报价人
    private String quotationUser;
    //报价日期
    private List<String> quotationDate;
    //机会id
    private String opportunityId;
    //模块id
    private String menuId;
}
