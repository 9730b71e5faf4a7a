/*
 * Holds an import result: the int fields snum, fnum and resultType plus failed and successful row
 * lists.
 */
package com.zenrelix.purchase.model.oaPurchasePlan;

import lombok.Data;

import java.util.List;

@Data
public class RkPurchasePlanImportVO {
    private int snum;
    private int fnum;
    private int resultType;
    private List<RkPurchasePlanExcelModel> failResult;
    private List<RkPurchasePlanExcelModel> successResult;

}
