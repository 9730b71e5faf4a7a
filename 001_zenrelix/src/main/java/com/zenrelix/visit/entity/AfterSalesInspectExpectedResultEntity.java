/*
 * Maps one row of after_sales_inspect_expected_result, tying a free-text expected result to an
 * inspection template and to one of its targets through INSPECT_TEMPLATE_ID and TARGET_ID. Lombok
 * @Data generates the accessors, equals and hashCode, and MyBatis-Plus binds each field to the
 * column named in its annotation.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 售后稽查稽查目标表达结果
 */
@Data
@TableName("after_sales_inspect_expected_result")
public class AfterSalesInspectExpectedResultEntity {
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
     * 售后稽查模板目标ID
     */
    @TableField("TARGET_ID")
    private String targetId;

    /**
     * 结果表达内容
     */
    @TableField("RESULT")
    private String result;

    //region 基础字段
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * These two delete fields have no fill strategy, so they stay null unless the caller sets
     * them.
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * UPDATE-fill fields are filled only on update and INSERT-fill ones only on insert, and only
     * if a MyBatis-Plus MetaObjectHandler is registered.
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    @TableField("DESCRIPTION")
    private String description;
    //endregion
}
