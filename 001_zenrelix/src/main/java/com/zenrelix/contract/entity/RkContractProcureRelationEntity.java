package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 销售合同与采购合同关系
 *
 */
@Data
@TableName("RK_CONTRACT_PROCURE_RELATION")
public class RkContractProcureRelationEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 销售合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 采购合同id
     */
    @TableField("PROCURE_ID")
    private String procureId;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

}
