package com.zenrelix.quotation.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 利润测算明细
 */
@Data
@TableName("SALE_QUOTATION_PROFIT_DETAIL")
public class SaleQuotationProfitDetailEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 利润测算ID
     */
    @TableField("PROFIT_ID")
    private String profitId;

    /**
     * 部门类型
     */
    @TableField("TYPE")
    private String type;

    /**
     * 测算项
     */
    @TableField("OPTION_ID")
    private String optionId;

    /**
     * 测算值
     */
    @TableField("OPTION_VALUE")
    private String optionValue;
}
