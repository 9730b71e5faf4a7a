package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 项目设定表
 */
@Data
@TableName("crm_project")
public class CrmProjectEntity {
    /**
     * id
     */
    @TableId("ID")
    private String id;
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
     * 项目概述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 授权代理人
     */
    @TableField("AGENT")
    private String agent;
    /**
     * 投标费用
     */
    @TableField("AMOUT")
    private Integer amout;
    /**
     * 项目组长
     */
    @TableField("LEADER")
    private String leader;
    /**
     * 投标部门
     */
    @TableField("DEPT")
    private String dept;
    /**
     * 服务开始时间
     */
    @TableField("START_DATE")
    private Date startDate;
    /**
     * 服务结束时间
     */
    @TableField("END_DATE")
    private String endDate;

    /**
     * 排序码
     */
    @TableField(value = "SORT_CODE")
    private Long sortCode;

    /**
     * 状态
     */
    @TableField(value = "ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME")
    private Date creatorTime;

    /**
     * 最后修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME")
    private Date lastModifyTime;

}
