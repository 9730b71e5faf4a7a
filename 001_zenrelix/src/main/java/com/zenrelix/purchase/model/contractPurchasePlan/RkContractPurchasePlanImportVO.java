/*
 * Import outcome holding the counters snum and fnum, a resultType code, and the failed and
 * successful rows as lists.
 */
package com.zenrelix.purchase.model.contractPurchasePlan;

import lombok.Data;

import java.util.List;

@Data
public class RkContractPurchasePlanImportVO {
    private int snum;
    private int fnum;
    private int resultType;
    private List<RkContractPurchasePlanExcelModel> failResult;
    private List<RkContractPurchasePlanExcelModel> successResult;

}
