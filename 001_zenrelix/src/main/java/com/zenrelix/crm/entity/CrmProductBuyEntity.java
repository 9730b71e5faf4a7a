package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 外购产品
 */
@Data
@TableName("crm_product_buy")
public class CrmProductBuyEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 分类id
     */
    @TableField("CATEGORY_ID")
    private String categoryId;
    /**
     * 产品编码
     */
    @TableField("PRODUCT_CODE")
    private String productCode;
    /**
     * 产品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;
    /**
     * 产品价格
     */
    @TableField("PRODUCT_AMOUNT")
    private BigDecimal productAmount;
    /**
     * 产品版本
     */
    @TableField("PRODUCT_VERSION")
    private String productVersion;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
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
