package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 组织（公司、部门）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("base_organize")
public class OrganizeEntity extends PermissionEntityBase {

    /**
     * 上级主键，顶级为 -1
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 类型 company 公司 department 部门
     */
    @TableField("CATEGORY")
    private String category;

    /**
     * 简称
     */
    @TableField("SHORT_NAME")
    private String shortName;

    /**
     * 从顶级到本级的主键，逗号分隔
     */
    @TableField("ORGANIZE_ID_TREE")
    private String organizeIdTree;

    /**
     * 主管
     */
    @TableField("MANAGER_ID")
    private String managerId;

    /**
     * 所属公司（公司为自身）
     */
    @TableField("ORGANIZE_ID")
    private String organizeId;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 扩展属性 JSON（简称、负责人等，见 OrganizeCrModel）
     */
    @TableField("PROPERTY_JSON")
    private String propertyJson;
}
