/*
 * Maps one row of the base_sys_config table to a category, a key name and a string value, which
 * SysConfigServiceImpl looks up by key name or by category.
 */
package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 系统配置
 */
@Data
@TableName("base_sys_config")
public class SysConfigEntity {

    @TableId("ID")
    private String id;

    /**
     * 分类
     */
    @TableField("CATEGORY")
    private String category;

    /**
     * 配置键
     */
    @TableField("KEY_NAME")
    private String keyName;

    /**
     * 配置值
     */
    @TableField("KEY_VALUE")
    private String keyValue;
}
