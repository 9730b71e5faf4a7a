/*
 * Maps after_sales_telephone_topic_option rows, each an option name under a TOPIC_ID and
 * TEMPLATE_ID with an Integer enabled mark.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 售后外呼模板问题选项表
 */
@Data
@TableName("after_sales_telephone_topic_option")
public class AfterSalesTelephoneTopicOptionEntity {
    /**id*/
    @TableId("ID")
    private String id;

    /**
     * Both ids are plain strings; no join is mapped.
     */
    @TableField("TOPIC_ID")
    private String topicId;

    @TableField("TEMPLATE_ID")
    private String templateId;

    @TableField("OPTION_NAME")
    private String optionName;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;
}
