/*
 * Holds an import's outcome as two counts, a result type and the failed rows, in a Lombok @Data
 * bean.
 */
package com.zenrelix.contract.model.rkprocureinvoice;

import lombok.Data;

import java.util.List;

@Data
public class RkProcureInvoiceImportReturnVO {
    private int snum;
    private int fnum;
    private int resultType;
    private List<RkProcureInvoiceImportVO> failResult;
}
