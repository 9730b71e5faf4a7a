package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 项目开工申请
 *
 */
@Data
@TableName("RK_PROJECT_START")
public class RkProjectStartEntity {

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
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 施工地点
     */
    @TableField("CONSTRUCTION_LOCATION")
    private String constructionLocation;

    /**
     * 开工日期
     */
    @TableField("START_DATE")
    private Date startDate;

    /**
     * 预计完工日期
     */
    @TableField("EXPECTED_COMPLETION_DATE")
    private Date expectedCompletionDate;

    /**
     * 硬件条件
     */
    @TableField("HARDWARE_CONDITION")
    private String hardwareCondition;

    /**
     * 电气条件
     */
    @TableField("ELECTRICAL_CONDITION")
    private String electricalCondition;

    /**
     * 接口条件
     */
    @TableField("INTERFACE_CONDITION")
    private String interfaceCondition;

    /**
     * 到货状态
     */
    @TableField("ARRIVAL_STATUS")
    private String arrivalStatus;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 项目状态
     */
    @TableField("STATE")
    private String state;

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

    /**
     * 最后修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

}
