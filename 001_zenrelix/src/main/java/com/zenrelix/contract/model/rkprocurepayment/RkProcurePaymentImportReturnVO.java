/*
 * Import result holding the snum, fnum and resultType integers, plus the import rows that failed.
 */
package com.zenrelix.contract.model.rkprocurepayment;

import lombok.Data;

import java.util.List;

@Data
public class RkProcurePaymentImportReturnVO {

    private int snum;

    private int fnum;

    private int resultType;

    private List<RkProcurePaymentImportVO> failResult;
}
