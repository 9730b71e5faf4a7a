package com.zenrelix.contract.model.rkcontractprocure;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 采购关联的合同
 */
@Data
public class RkContractVo {
    /**
     * 合同id
     */
    private String id;

    /**
     * 合同编号
     */
    private String contractCode;

    /**
     * 合同名称
     */
    private String contractName;

    /**
     * 合同金额
     */
    private BigDecimal contractAmount;

    /**
     * 客户id
     */
    private String customerId;
}
