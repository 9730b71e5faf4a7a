package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 合同税务
 *
 */
@Data
@TableName("RK_CONTRACT_TAX")
public class RkContractTaxEntity {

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
     * 项目金额
     */
    @TableField("ITEM_AMOUNT")
    private String itemAmount;

    /**
     * 税款类型
     */
    @TableField("TAX_ID")
    private String taxId;

    /**
     * 税款名称
     */
    @TableField("TAX_NAME")
    private String taxName;

    /**
     * 项目金额（不含税）
     */
    @TableField("ITEM_EXCLUDING_TAX")
    private String itemExcludingTax;

    /**
     * 项目税额
     */
    @TableField("ITEM_TAX_AMOUNT")
    private String itemTaxAmount;

    /**
     * 发票种类
     */
    @TableField("INVOICE_TYPE")
    private String invoiceType;

    /**
     * 计税类型
     */
    @TableField("TAX_TYPE")
    private String taxType;

    /**
     * 成本类型
     */
    @TableField("COST_TYPE")
    private String costType;

}
