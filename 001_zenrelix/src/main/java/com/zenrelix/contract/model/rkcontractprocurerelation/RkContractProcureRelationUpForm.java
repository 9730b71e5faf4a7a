package com.zenrelix.contract.model.rkcontractprocurerelation;

import lombok.Data;

/**
 * 修改
 */
@Data
public class RkContractProcureRelationUpForm {
    /**
     * 销售合同id
     */
    private String contractId;

    /**
     * 采购合同id
     */
    private String procureId;
}
