/*
 * Lombok data holder reporting an import's outcome, including the entries that failed.
 */
package com.zenrelix.contract.model.rkcontractinvoice;

import java.util.List;
import lombok.Data;

@Data
public class ContractInvoiceImportReturnVO {

    // success count
    private int snum;
    // failure count
    private int fnum;
    private int resultType;
    /**
     * Starts as null, since no list is assigned here, until a setter fills it.
     */
    private List<ContractInvoiceImportVO> failResult;
}
