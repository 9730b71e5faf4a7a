package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 用户
 */
@Data
@TableName("base_user")
public class UserEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 账号
     */
    @TableField("ACCOUNT")
    private String account;

    /**
     * 姓名
     */
    @TableField("REAL_NAME")
    private String realName;

    /**
     * 员工编号
     */
    @TableField("CODE")
    private String code;

    /**
     * 手机
     */
    @TableField("MOBILE_PHONE")
    private String mobilePhone;

    /**
     * 所属组织
     */
    @TableField("ORGANIZE_ID")
    private String organizeId;

    /**
     * 直属主管
     */
    @TableField("MANAGER_ID")
    private String managerId;

    /**
     * 岗位（多个逗号分隔）
     */
    @TableField("POSITION_ID")
    private String positionId;

    /**
     * 角色（多个逗号分隔）
     */
    @TableField("ROLE_ID")
    private String roleId;

    /**
     * 邮箱
     */
    @TableField("EMAIL")
    private String email;

    /**
     * 性别 1男 2女
     */
    @TableField("GENDER")
    private Integer gender;

    /**
     * 头像
     */
    @TableField("HEAD_ICON")
    private String headIcon;

    /**
     * 锁定到期时间（账号锁定时）
     */
    @TableField("UNLOCK_TIME")
    private Date unlockTime;

    /**
     * 是否管理员 1是
     */
    @TableField("IS_ADMINISTRATOR")
    private Integer isAdministrator;

    /**
     * 有效标志 1启用 0禁用
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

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
