/*
 * Maps after_sales_telephone_template rows: name, type, company, Integer enabled mark, description
 * and topic count.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 售后外呼模板
 */
@Data
@TableName("after_sales_telephone_template")
public class AfterSalesTelephoneTemplateEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("NAME")
    private String name;

    @TableField("TYPE")
    private String type;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    @TableField("DESCRIPTION")
    private String description;

    /**
     * TOPIC_NUM is a stored Integer; this class does not compute it from any topic rows.
     */
    @TableField("TOPIC_NUM")
    private Integer topicNum;
}
