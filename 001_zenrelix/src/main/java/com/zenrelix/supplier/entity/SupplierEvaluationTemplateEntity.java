/*
 * Maps one SUPPLIER_EVALUATION_TEMPLATE row to a MyBatis-Plus entity: one scoring indicator with
 * its weight, breakdown, criterion, enabled flag and sort order. Lombok @Data generates the
 * accessors, equals, hashCode and toString that mappers and callers use.
 */
package com.zenrelix.supplier.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 供应商评估指标
 *
 */
@Data
@TableName("SUPPLIER_EVALUATION_TEMPLATE")
public class SupplierEvaluationTemplateEntity {
    /**
     * Primary key column. MyBatis-Plus id-based methods such as selectById and updateById match on
     * this string.
     */
    @TableId("ID")
    private String id;
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * Date and the Integer fields below stay null when their columns are null.
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 类型
     */
    @TableField("TYPE")
    private String type;
    /**
     * 指标内容
     */
    @TableField("INDICATOR_CONTENT")
    private String indicatorContent;
    /**
     * 指标权重
     */
    @TableField("INDICATOR_WEIGHT")
    private Integer indicatorWeight;
    /**
     * 指标细分
     */
    @TableField("INDICATOR_BREAKDOWN")
    private String indicatorBreakdown;
    /**
     * 评分标准
     */
    @TableField("EVALUATION_CRITERION")
    private String evaluationCriterion;
    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Integer sortCode;
}
