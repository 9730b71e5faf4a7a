/*
 * Maps one row of after_sales_inspect_target, an inspection target under a template whose weight
 * is a BigDecimal. Holding the weight as a BigDecimal keeps exact decimal scale. resultList is
 * marked exist = false, so MyBatis-Plus neither reads nor writes it. Other code must attach the
 * expected-result entities, which that table links back through TARGET_ID.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 售后稽查稽查目标表
 */
@Data
@TableName("after_sales_inspect_target")
public class AfterSalesInspectTargetEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 售后稽查模板主键ID
     */
    @TableField("INSPECT_TEMPLATE_ID")
    private String inspectTemplateId;

    /**
     * 稽查目标
     */
    @TableField("TARGET")
    private String target;

    /**
     * 稽查目标比重
     */
    @TableField("RATIO")
    private BigDecimal ratio;

    //region 基础字段
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * Filled by the MyBatis-Plus MetaObjectHandler only on update. The creator fields below are
     * filled only on insert.
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * Integer rather than int, so a row with no stored value reads back as null.
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    @TableField("DESCRIPTION")
    private String description;
    //endregion

    /**
     * 稽查目标期望结果
     */
    @TableField(exist = false)
    private List<AfterSalesInspectExpectedResultEntity> resultList;
}
