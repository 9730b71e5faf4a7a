package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 分级管理员：用户可管理的组织
 */
@Data
@TableName("base_organize_administrator")
public class OrganizeAdministratorEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 用户主键
     */
    @TableField("USER_ID")
    private String userId;

    /**
     * 组织主键
     */
    @TableField("ORGANIZE_ID")
    private String organizeId;

    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
}
