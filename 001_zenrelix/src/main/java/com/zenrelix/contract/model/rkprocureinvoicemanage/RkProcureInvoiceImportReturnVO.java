/*
 * Holds three int fields and a failResult list of rows; Lombok @Data generates the accessors.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import lombok.Data;

import java.util.List;

@Data
public class RkProcureInvoiceImportReturnVO {
    private int snum;

    private int fnum;

    private int resultType;

    private List<RkProcureInvoiceImportVO> failResult;
}
