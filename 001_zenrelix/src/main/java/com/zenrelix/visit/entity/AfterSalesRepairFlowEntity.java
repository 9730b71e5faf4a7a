/*
 * Maps after_sales_repair_flow rows, each holding a REPAIR_ID, a flow type and a description, with
 * CREATOR_TIME filled on insert.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 维修流转日志表
 */
@Data
@TableName("after_sales_repair_flow")
public class AfterSalesRepairFlowEntity {
    /**id*/
    @TableId("ID")
    private String id;

    /**
     * Holds the repair id as a plain string; no join is mapped.
     */
    @TableField("REPAIR_ID")
    private String repairId;

    @TableField("FLOW_TYPE")
    private String flowType;

    @TableField("DESCRIPTION")
    private String description;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
}
