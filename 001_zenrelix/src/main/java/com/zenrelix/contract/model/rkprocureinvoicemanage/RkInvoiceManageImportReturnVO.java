/*
 * Lombok data holder reporting an import's counters, result type code and failed rows.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import lombok.Data;

import java.util.List;

@Data
public class RkInvoiceManageImportReturnVO {
    private int snum;
    private int fnum;
    private int detailNum;
    private int resultType;
    private List<RkInvoiceManageImportVO> failResult;

}
