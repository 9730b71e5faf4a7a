/*
 * Query parameters for paging sale quotation profit records: it adds filter values to the paging
 * fields inherited from Pagination, and Lombok generates the accessors.
 */
package com.zenrelix.quotation.model.salequotationprofit;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class SaleQuotationProfitPagination extends Pagination {
    private String distributionMethod;
    private String saleId;
    private String regionId;
    private String customerId;
    private String productType;
    private String quotationId;
    /**
     * Takes address as a list of string lists, unlike the single address string in the update
     * form.
     */
    private List<List<String>> address;
    private String productId;
    private String amount;
    private String amountCapital;
    private String companyId;
    private String menuId;
    /**
     * Starts at 1 in every new instance and keeps that value unless a caller or binder sets it.
     */
    private Integer isAuth=1;
    //流程引擎审批状态
    private Integer flowStatus;

    private List<String> salerCompanyIdList;
    private List<String> companyIdList;
    private String onlyThisQuotation;
}
