package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 线索跟进动向实体
 *
 */
@Data
@TableName("crm_clue_trends")
public class CrmClueTrendsEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 线索id
     */
    @TableField("CLUE_ID")
    private String clueId;
    /**
     * 类型
     */
    @TableField("TYPE")
    private String type;
    /**
     * 方式
     */
    @TableField("FOLLOW_METHOD")
    private String followMethod;
    /**
     * 跟进时间
     */
    @TableField("FOLLOW_TIME")
    private Date followTime;
    /**
     * 最后一次修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最后一次修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK",fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 客户表单数据
     */
    @TableField("FORM_DATA")
    private String formData;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 修改记录id
     */
    @TableField("FOLLOW_ID")
    private String followId;


}
