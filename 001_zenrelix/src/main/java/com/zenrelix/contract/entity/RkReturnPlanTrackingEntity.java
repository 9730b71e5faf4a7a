package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 合同回款计划跟进实体类
 */
@Data
@TableName("rk_return_plan_tracking")
public class RkReturnPlanTrackingEntity {
    
    /**
     * 主键ID
     */
    @TableId("ID")
    private String id;
    
    /**
     * 合同ID
     */
    @TableField("CONTRACT_ID")
    private String contractId;
    
    /**
     * 计划ID
     */
    @TableField("PLAN_ID")
    private String planId;
    
    /**
     * 沟通进展
     */
    @TableField("COMMUNICATION_PROGRESS")
    private String communicationProgress;
    
    /**
     * 未回款原因
     */
    @TableField("NOT_RETURN_REASON")
    private String notReturnReason;
    
    /**
     * 未回款类型
     */
    @TableField("NOT_RETURN_TYPE")
    private String notReturnType;
    
    /**
     * 预计回款日期
     */
    @TableField("EXPECTED_DATE")
    private Date expectedDate;
    
    /**
     * 跟进人员
     */
    @TableField("TRACKING_PERSONNEL")
    private String trackingPersonnel;
    
    /**
     * 删除人员
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    
    /**
     * 最后修改人员
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    
    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    
    /**
     * 创建人员
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    
    /**
     * 有效标识
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;
    
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
}
