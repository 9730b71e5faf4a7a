package com.zenrelix.assets.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 固定资产分类
 */
@Data
@TableName("OF_FIXED_ASSETS_TYPE")
public class OfFixedAssetsTypeEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 分类编码
     */
    @TableField("CODE")
    private String code;

    /**
     * 分类名称
     */
    @TableField("NAME")
    private String name;

    /**
     * 上级
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 层级名称
     */
    @TableField("TREE_NAMES")
    private String treeNames;

    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Integer sortCode;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 全局标识（1 全局，2 组织）
     */
    @TableField("GLOBAL_MARK")
    private Integer globalMark;

    /**
     * 所属组织
     */
    @TableField("ORGANIZE_TDS_TREE")
    private String organizeTdsTree;

    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
}
