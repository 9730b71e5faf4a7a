package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 *
 * 售后工单弹窗附属表
 *
 */
@Data
@TableName("AFTER_SALES_REPAIR_DETAIL")
public class AfterSalesRepairDetailEntity {

    /**id*/
    @TableId("ID")
    private String id;
    /**型号*/
    @TableField("model")
    private String model;
    /**修改说明*/
    @TableField("edit_instructions")
    private String editInstructions;
    /**项目ID*/
    @TableField("PROJECT_ID")
    private String projectId;

    /**项目名称*/
    @TableField("PROJECT_NAME")
    private String projectName;

    /**售后工单主键*/
    @TableField("REPAIR_ID")
    private String repairId;

    /**硬件名称*/
    @TableField("HARDWARE_NAME")
    private String hardwareName;

    /**配置类型*/
    @TableField("TYPE")
    private String type;

    /**数量*/
    @TableField("AMOUNT")
    private Integer amount;

    /**状态*/
    @TableField("STATE")
    private String state;

    /**描述*/
    @TableField("DESCRIBES")
    private String describes;
    /**返回时间*/
    @TableField("return_time")
    private Date returnTime;

    /**收件人id*/
    @TableField("RECEIVER_USER_ID")
    private String receiverUserId;

    /**回件时间*/
    @TableField("RECEIVER_TIME")
    private Date receiverTime;

    /**完成时间预估*/
    @TableField("PREDICT_TIME")
    private Date predictTime;

    /**物流单号*/
    @TableField("TRACKING_NUMBER")
    private String trackingNumber;

    /**完成时间*/
    @TableField("ACCOMPLISH_TIME")
    private Date accomplishTime;

    /**修改说明*/
    @TableField("EXPLAINS")
    private String explains;

    /**最后修改者id*/
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**最后修改/创建时间*/
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**创建者id*/
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**创建时间*/
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;


}
