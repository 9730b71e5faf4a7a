/*
 * Lombok @Data holder for an invoice detail import result: success and failure counts, a result
 * type, and the failed rows.
 */
package com.zenrelix.contract.model.rkprocureinvoicedetailrel;

import lombok.Data;

import java.util.List;

@Data
public class RkInvoiceDetailImportReturnVO {

    /**成功数**/
    private int snum;

    /**失败数**/
    private int fnum;

    private int resultType;

    private List<RkInvoiceDetailImportVO> failResult;
}
