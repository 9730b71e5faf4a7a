package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 产品分类
 */
@Data
@TableName("crm_product_category")
public class CrmProductCategoryEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 父级
     */
    @TableField("PARENT_ID")
    private String parentId;
    /**
     * 祖级列表
     */
    @TableField("PARENT_IDS")
    private String parentIds;
    /**
     * 名称
     */
    @TableField("NAME")
    private String name;
    /**
     * 编码
     */
    @TableField("EN_CODE")
    private String enCode;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 排序
     */
    @TableField("SORT")
    private Integer sort;
    /**
     * 状态
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;
    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 删除标识
     */
    @TableField("DELETE_FLAG")
    private Integer deleteFlag;
    /**
     * 删除人id
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
}
