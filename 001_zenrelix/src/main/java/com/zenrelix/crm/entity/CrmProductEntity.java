package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 商品档案
 */
@Data
@TableName("crm_product")
public class CrmProductEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 商品分类
     */
    @TableField("CATEGORY_ID")
    private String categoryId;

    /**
     * 商品编码
     */
    @TableField("PRODUCT_CODE")
    private String productCode;

    /**
     * 商品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * 商品金额
     */
    @TableField("PRODUCT_AMOUNT")
    private BigDecimal productAmount;

    /**
     * 商品版本
     */
    @TableField("PRODUCT_VERSION")
    private String productVersion;

    /**
     * 商品描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 产品负责人
     */
    @TableField("PRODUCT_DIRECTOR")
    private String productDirector;

    /**
     * 定制代号
     */
    @TableField("CUSTOMIZATION_CODE")
    private String customizationCode;

    /**
     * 归属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 产品来源
     */
    @TableField("PRODUCT_SOURCE")
    private String productSource;

    /**
     * 产品类型
     */
    @TableField("PRODUCT_TYPE")
    private String productType;

    /**
     * 删除标志
     */
    @TableField("DELETE_FLAG")
    private Integer deleteFlag;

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
