package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 菜单（系统功能）
 */
@Data
@TableName("base_module")
public class ModuleEntity {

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
     * 名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 编码
     */
    @TableField("EN_CODE")
    private String enCode;

    /**
     * 分类 Web/App
     */
    @TableField("CATEGORY")
    private String category;

    /**
     * 类型 1目录 2页面
     */
    @TableField("TYPE")
    private Integer type;

    /**
     * 地址
     */
    @TableField("URL_ADDRESS")
    private String urlAddress;

    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Long sortCode;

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
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
}
