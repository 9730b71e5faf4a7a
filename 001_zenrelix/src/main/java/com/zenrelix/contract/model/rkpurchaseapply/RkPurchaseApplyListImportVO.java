/*
 * Carries the result of an import: success and failure counts, a result type, and the detail rows
 * that failed.
 */
package com.zenrelix.contract.model.rkpurchaseapply;

import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkPurchaseApplyDetailListImportVO;
import lombok.Data;

import java.util.List;

/**
 * The int counters start at zero, and failResult stays null until it is set.
 */
@Data
public class RkPurchaseApplyListImportVO {

    /**
     * 成功条数
     */
    private int snum;

    /**
     * 失败条数
     */
    private int fnum;

    /**
     * 提示类型
     */
    private int resultType;

    /**
     * 失败返回值
     */
    private List<RkPurchaseApplyDetailListImportVO> failResult;

}
