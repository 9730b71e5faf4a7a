/*
 * Maps base_bill_rule, the stored settings for building document numbers from a prefix, an
 * optional date part and a fixed-width serial. It also records the last serial and the last full
 * number handed out.
 */
package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 单据规则：编号 = 前缀 + 日期 + 定长流水号
 */
@Data
@TableName("base_bill_rule")
public class BillRuleEntity {

    /**
     * Primary key of the rule, mapped to column ID.
     */
    @TableId("ID")
    private String id;

    /**
     * 名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 编码
     */
    @TableField("EN_CODE")
    private String enCode;

    /**
     * 前缀
     */
    @TableField("PREFIX")
    private String prefix;

    /**
     * 日期格式（如 yyyyMMdd），为空时不带日期
     */
    @TableField("DATE_FORMAT")
    private String dateFormat;

    /**
     * 流水号位数
     */
    @TableField("DIGIT")
    private Integer digit;

    /**
     * 起始流水号
     */
    @TableField("START_NUMBER")
    private String startNumber;

    /**
     * 当前流水号（最后发出的）
     */
    @TableField("THIS_NUMBER")
    private Integer thisNumber;

    /**
     * 最后发出的编号
     */
    @TableField("OUTPUT_NUMBER")
    private String outputNumber;
}
