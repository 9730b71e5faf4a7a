/*
 * Maps one supplier evaluation record to the SUPPLIER_EVALUATION table through MyBatis-Plus, and
 * Lombok generates accessors, equals, hashCode and toString for every field.
 */
package com.zenrelix.supplier.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.sql.Date;

@Data
@TableName("SUPPLIER_EVALUATION")
public class SupplierEvaluationEntity {

    /**
     * The primary key is a String mapped to column ID. No id type is set on the annotation, so the
     * globally configured MyBatis-Plus strategy applies.
     */
    @TableId("ID")
    private  String  id;
    @TableField("CGY")
    private  String  cgy;
    @TableField("EVALUATION_TIME_START")
    private Date evaluationTimeStart;
    @TableField("EVALUATION_TIME_END")
    private Date evaluationTimeEnd;
    @TableField("FORM_ID")
    private String  formId;
    @TableField("SUPPLIER_ID")
    private  String  supplierId;
    @TableField("SUPPLIER_NAME")
    private  String  supplierName;
    /**
     * Capital, cooperation amount and total score use BigDecimal, so decimal amounts keep exact
     * values.
     */
    @TableField("PAID_IN_CAPITAL")
    private BigDecimal paidInCapital;
    /**
     * The incorporation date is kept as text rather than a Date, so its format is whatever the
     * writer stores.
     */
    @TableField("DATE_OF_INCORPORATION")
    private String  dateOfIncorporation;
    @TableField("NUMBER_OF_COLLABORATIONS")
    private Integer numberOcollaborations;
    @TableField("COOPERATION_AMOUNT")
    private BigDecimal cooperationAmount;
    @TableField("EVALUATION_TIME")
    private Date evaluationTime;
    /**
     * The blacklist flag is a String rather than a Boolean, so the code that writes it decides
     * which values are allowed.
     */
    @TableField("IS_IT_BLACKLISTED")
    private String  isItBlacklisted;
    @TableField("EXPLANATION_OF_REASONS")
    private String  explanationOreasons;
    @TableField("TOTAL_SCORE")
    private BigDecimal totalScore;
    @TableField("EVALUATION_LEVEL")
    private String  evaluationLevel;
    @TableField("SUGGESTIONS_FOR_IMPROVEMENT")
    private String  suggestionsForImprovement;
    @TableField("EVALUATION_CONTENT")
    private String  evaluationContent;
    @TableField("XMJL")
    private String xmjl;
    @TableField("uploads_list")
    private String  uploadsList;
    //所属组织id
    @TableField("COMPANY_ID")
    private String companyId;
}
