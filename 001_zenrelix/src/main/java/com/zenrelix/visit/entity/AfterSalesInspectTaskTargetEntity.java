package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesTelephoneTopicOptionModel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 售后巡检任务目标事项
 */
@Data
@TableName("after_sales_inspect_task_target")
public class AfterSalesInspectTaskTargetEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 巡检模板id
     */
    @TableField("INSPECT_TEMPLATE_ID")
    private String inspectTemplateId;
    /**
     * 1:普通问题  2:选择题
     */
    @TableField("TOPIC_TYPE")
    private String topicType;
    /**
     * 1：选     0：不选
     */
    @TableField("is_check")
    private String isCheck;
    /**
     * 选项名称
     */
    @TableField("option_name")
    private String optionName;
    /**
     * 关联回访执行表ID
     */
    @TableField("execution_id")
    private String executionId;
    /**
     * 关联巡检任务cycle的id
     */
    @TableField("TASK_BATCH_ID")
    private String taskBatchId;
    /**
     * 关联巡检任务表的id
     */
    @TableField("TASK_ID")
    private String taskId;
    /**
     * 关联巡检模板目标事项ID
     */
    @TableField("TEMPLATE_TARGET_ID")
    private String templateTargetId;
    /**
     * 执行结果,撰写单行信息或者选择选项后会有该字段值,关联after_sales_inspect_expected_result表的Id
     */
    @TableField("EXECUTION_RESULTS")
    private String executionResults;
    /**
     * 目标事项
     */
    @TableField("TARGET")
    private String target;
    /**
     * 选择题每个选项占比
     */
    @TableField("RATIO")
    private BigDecimal ratio;
    /**
     * 删除人
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 删除标志 0删除 1正常
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /** 实际跟进人*/
    @TableField("ACT_INSPECT_USER")
    private String actInspectUser;

    /** 实际跟进时间*/
    @TableField("ACT_INSPECT_TIME")
    private Date actInspectTime;

    /**
     * 巡检预期结果表的list集合
     */
    @TableField(exist = false)
    private List<AfterSalesInspectExpectedResultEntity> resultList;

    /**
     * 选项结果
     */
    @TableField(exist = false)
    private List<AfterSalesTelephoneTopicOptionModel> optionList;

    /** 选择题，主题名称 */
    @TableField(exist = false)
    private String topicName;

    /** 选择题，对应结果 */
    @TableField(exist = false)
    private String optionNameList;

}
