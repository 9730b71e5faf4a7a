/*
 * Maps base_dictionary_type, the categories that dictionary items point to through
 * dictionaryTypeId; categories form their own tree through parentId.
 */
package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 数据字典分类
 */
@Data
@TableName("base_dictionary_type")
public class DictionaryTypeEntity {

    /**
     * Primary key mapped to column ID, the value DictionaryDataEntity.dictionaryTypeId refers to.
     */
    @TableId("ID")
    private String id;

    /**
     * 上级主键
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
}
