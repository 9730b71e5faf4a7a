package com.zenrelix.contract.model.rkcontract;

import lombok.Data;

import java.util.List;

/**
 * 合同查询条件
 */
@Data
public class RkContractQueryVO {
    /**
     * 代理商id
     */
    private String agentId;

    /**
     * 合同状态
     */
    private List<String> enableMarkList;
}
