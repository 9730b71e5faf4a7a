package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 项目采购
 *
 */
@Data
@TableName("RK_CONTRACT_PROJECT_BUY")
public class RkContractProjectBuyEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 主表id
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 采购类型
     */
    @TableField("BUY_TYPE")
    private String buyType;

    /**
     * 采购金额
     */
    @TableField("BUY_MOUNT")
    private String buyMount;

    /**
     * 供应商名称
     */
    @TableField("SUPPLIER_NAME")
    private String supplierName;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;

}
