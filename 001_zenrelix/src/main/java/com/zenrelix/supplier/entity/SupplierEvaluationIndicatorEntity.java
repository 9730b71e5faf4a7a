/*
 * Maps one scoring indicator to the SUPPLIER_EVALUATION_INDICATOR table through MyBatis-Plus, and
 * Lombok supplies accessors and equality for all fields.
 */
package com.zenrelix.supplier.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("SUPPLIER_EVALUATION_INDICATOR")
public class SupplierEvaluationIndicatorEntity {
    @TableId("ID")
    private String id;
    /**
     * PARENT_ID is a plain string with no mapped relation, so rows are linked only by matching
     * this value in queries.
     */
    @TableField("PARENT_ID")
    private String  parentId;
    @TableField("INDICATOR_CONTENT")
    private String  indicatorContent;
    @TableField("INDICATOR_BREAKDOWN")
    private String  indicatorBreakdown;
    /**
     * The weight is a whole number while the score is a Double, so scores may be fractional.
     */
    @TableField("INDICATOR_WEIGHT")
    private Integer indicatorWeight;
    @TableField("INDICATOR_SCORE")
    private Double  indicatorScore;
    @TableField("EVALUATOR_USER")
    private String  evaluatorUser;
    @TableField("EVALUATOR_USER_Id")
    private String  evaluatorUserId;
    @TableField("EVALUATION_CRITERION")
    private String  evaluationCriterion;
    @TableField("evaluation_type")
    private String evaluationType;
    @TableField("description")
    private String description;
}
