package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 中试项目管理
 */
@Data
@TableName("rk_contract_pilot_project")
public class RkContractPilotProjectEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    /**
     * 创建用户ID
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建用户名称
     */
    @TableField("CREATOR_USER_NAME")
    private String creatorUserName;
    /**
     * 启用标记
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;
    /**
     * 业务代表
     */
    @TableField("AGENT_ID")
    private String agentId;
    /**
     * 项目名称
     */
    @TableField("PROJECT_NAME")
    private String projectName;
    /**
     * 中试区域
     */
    @TableField("PILOT_AREA")
    private String pilotArea;
    /**
     * 中试区域名称
     */
    @TableField("PILOT_AREA_NAME")
    private String pilotAreaName;
    /**
     * 中试类型
     */
    @TableField("PILOT_TYPE")
    private String pilotType;
    /**
     * 试验起始日期
     */
    @TableField("PILOT_CYCLE_START")
    private Date pilotCycleStart;
    /**
     * 试验截止日期
     */
    @TableField("PILOT_CYCLE_END")
    private Date pilotCycleEnd;
    /**
     * 中试理由
     */
    @TableField("PILOT_REASON")
    private String pilotReason;
    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
}
