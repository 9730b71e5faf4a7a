package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 组织（公司、部门）
 */
@Data
@TableName("base_organize")
public class OrganizeEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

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
     * 编码
     */
    @TableField("EN_CODE")
    private String enCode;

    /**
     * 名称
     */
    @TableField("FULL_NAME")
    private String fullName;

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
     * 有效标志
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
}
