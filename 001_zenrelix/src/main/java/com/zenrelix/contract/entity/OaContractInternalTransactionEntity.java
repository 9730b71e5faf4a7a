package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 内部交易合同
 *
 */
@Data
@TableName("OA_CONTRACT_INTERNAL_TRANSACTION")
public class OaContractInternalTransactionEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 申请人
     */
    @TableField("APPLY_USER_ID")
    private String applyUserId;

    /**
     * 服务部门负责人
     */
    @TableField("SERVICE_USER")
    private String serviceUser;
}
