package com.zenrelix.contract.model.rkcontractprocurerelation;

import lombok.Data;

import java.util.Date;

/**
 * 列表
 */
@Data
public class RkContractProcureRelationListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 销售合同id
     */
    private String contractId;

    /**
     * 采购合同id
     */
    private String procureId;

    /**
     * 创建人
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;
}
