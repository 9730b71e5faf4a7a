package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 合同产品
 *
 */
@Data
@TableName("RK_CONTRACT_PRODUCT")
public class RkContractProductEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 产品id
     */
    @TableField("PRODUCT_ID")
    private String productId;

    /**
     * 产品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * 产品编码
     */
    @TableField("PRODUCT_CODE")
    private String productCode;

    /**
     * 数量
     */
    @TableField("NUM")
    private String num;

    /**
     * 分配比例
     */
    @TableField("ALLOCATION_RATIO")
    private String allocationRatio;

    /**
     * 产品版本
     */
    @TableField("PRODUCT_VERSION")
    private String productVersion;

    /**
     * 产品版本名称
     */
    @TableField("PRODUCT_VERSION_NAME")
    private String productVersionName;

    /**
     * 产品金额
     */
    @TableField("PRODUCT_AMOUNT")
    private BigDecimal productAmount;

}
