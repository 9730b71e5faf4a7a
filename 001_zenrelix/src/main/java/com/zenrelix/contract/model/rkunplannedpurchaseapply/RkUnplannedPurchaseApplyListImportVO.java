/*
 * Holds a list import's success and failure counts, a result type code and the failed rows, typed
 * by the purchase apply detail import class, with Lombok @Data supplying the accessors.
 */
package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkPurchaseApplyDetailListImportVO;
import lombok.Data;

import java.util.List;

@Data
public class RkUnplannedPurchaseApplyListImportVO {
    /**
     * 成功数
     */
    private int snum;

    /**
     * 失败数
     */
    private int fnum;

    /**
     * 结果
     */
    private int resultType;

    /**
     * 错误数据
     */
    private List<RkPurchaseApplyDetailListImportVO> failResult;
}
