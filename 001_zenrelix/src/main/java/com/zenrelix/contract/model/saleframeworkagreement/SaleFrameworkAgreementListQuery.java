/*
 * Lombok @Data generates the accessors for the contract code, name and menu id filters, which sit
 * on top of the paging fields inherited from Pagination.
 */
package com.zenrelix.contract.model.saleframeworkagreement;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class SaleFrameworkAgreementListQuery extends Pagination {

    private String contractCode;

    private String contractName;

    private String menuId;

}
