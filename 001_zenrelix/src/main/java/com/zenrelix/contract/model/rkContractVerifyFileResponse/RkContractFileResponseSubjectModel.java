package com.zenrelix.contract.model.rkContractVerifyFileResponse;

import lombok.Data;

/**
 * 合同文件回复 标的物
 */
@Data
public class RkContractFileResponseSubjectModel {
    /**
     * 标的物名称
     */
    private String subjectName;

    /**
     * 规格型号
     */
    private String specification;

    /**
     * 单位
     */
    private String unit;

    /**
     * 数量
     */
    private String quantity;

    /**
     * 单价
     */
    private String unitPrice;

    /**
     * 金额
     */
    private String amount;
}
