package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 项目问题动态
 *
 */
@Data
@TableName("RK_PROJECT_QUESTION_TRENDS")
public class RkProjectQuestionTrendsEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 问题id
     */
    @TableField("QUESTION_ID")
    private String questionId;

    /**
     * 动态类型
     */
    @TableField("TYPE")
    private String type;

    /**
     * 动态类型描述
     */
    @TableField("TYPE_DESC")
    private String typeDesc;

    /**
     * 下一处理人
     */
    @TableField("NEXT_PROCESSED_USER")
    private String nextProcessedUser;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

}
