package com.zenrelix.assets.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 固定资产操作日志
 */
@Data
@TableName("OF_FIXED_ASSETS_LOGS")
public class OfFixedAssetsLogsEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 资产ID
     */
    @TableField("FIXED_ASSETS_ID")
    private String fixedAssetsId;

    /**
     * 新值
     */
    @TableField("NEW_VALUE")
    private String newValue;

    /**
     * 原值
     */
    @TableField("OLD_VALUE")
    private String oldValue;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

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
}
