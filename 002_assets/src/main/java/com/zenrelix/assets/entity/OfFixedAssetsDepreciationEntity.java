package com.zenrelix.assets.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 固定资产折旧方案
 */
@Data
@TableName("OF_FIXED_ASSETS_DEPRECIATION")
public class OfFixedAssetsDepreciationEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 编码
     */
    @TableField("CODE")
    private String code;

    /**
     * 折旧方案
     */
    @TableField("NAME")
    private String name;

    /**
     * 折旧年限
     */
    @TableField("DEPRECIATION_LIFE")
    private String depreciationLife;

    /**
     * 折旧方法
     */
    @TableField("DEPRECIATION_METHOD")
    private String depreciationMethod;

    /**
     * 残值率
     */
    @TableField("RESIDUAL_RATIO")
    private BigDecimal residualRatio;

    /**
     * 残值选择
     */
    @TableField("RESIDUAL_VALUE_SELECT")
    private String residualValueSelect;

    /**
     * 首次折旧方式
     */
    @TableField("FIRST_DEPRECIATION_METHOD")
    private String firstDepreciationMethod;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 版本号
     */
    @TableField("VERSION")
    private Integer version;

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
