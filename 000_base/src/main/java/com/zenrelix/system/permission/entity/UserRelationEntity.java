package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 用户关系：用户与角色、组织、岗位、区域等对象的关联
 */
@Data
@TableName("base_user_relation")
public class UserRelationEntity {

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
     * 对象类型 Role、Organize、Position、Area 等
     */
    @TableField("OBJECT_TYPE")
    private String objectType;

    /**
     * 对象主键
     */
    @TableField("OBJECT_ID")
    private String objectId;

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
