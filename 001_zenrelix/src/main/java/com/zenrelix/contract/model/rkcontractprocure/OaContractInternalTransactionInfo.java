package com.zenrelix.contract.model.rkcontractprocure;

import lombok.Data;

/**
 * 内部交易合同信息
 */
@Data
public class OaContractInternalTransactionInfo {
    /**
     * 主键
     */
    private String id;

    /**
     * 申请人
     */
    private String applyUserId;

    /**
     * 服务部门负责人
     */
    private String serviceUser;
}
