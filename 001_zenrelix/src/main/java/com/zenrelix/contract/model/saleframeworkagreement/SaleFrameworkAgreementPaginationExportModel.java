/*
 * Export request that keeps every inherited filter and adds select key, JSON and data type fields.
 */
package com.zenrelix.contract.model.saleframeworkagreement;

import lombok.Data;

@Data
public class SaleFrameworkAgreementPaginationExportModel extends SaleFrameworkAgreementPagination {

    private String selectKey;

    private String json;

    private String dataType;

    /**
     * These fields redeclare the parent's, so the generated accessors here use this class's
     * copies, not the parent's fields.
     */
    private String contractCode;

    private String contractName;

}
