package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 产品版本
 */
@Data
@TableName("crm_product_version")
public class CrmProductVersionEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 产品id
     */
    @TableField("PRODUCT_ID")
    private String productId;
    /**
     * 产品版本
     */
    @TableField("PRODUCT_VERSION")
    private String productVersion;
    /**
     * 产品价格
     */
    @TableField("PRODUCT_AMOUNT")
    private BigDecimal productAmount;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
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
