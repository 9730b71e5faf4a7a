package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 角色
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("base_role")
public class RoleEntity extends PermissionEntityBase {

    /**
     * 角色类型（业务上的角色分类，如销售、售后）
     */
    @TableField("TYPE")
    private String type;

    /**
     * 是否全局角色 1是（全局角色不属于某个组织）
     */
    @TableField("GLOBAL_MARK")
    private Integer globalMark;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;
}
