package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 *
 * 产品报价单
 */
@Data
@TableName("crm_product_quote")
public class CrmProductQuoteEntity {


    /**
     * 主键
     */
    @TableId(value = "ID")
    private String id;
    /**
     * 机会id
     */
    @TableField(value = "SALE_ID")
    private String saleId;
    /**
     * 产品名称
     */
    @TableField(value = "PRODUCT_NAME")
    private String productName;
    /**
     * 产品编码
     */
    @TableField(value = "PRODUCT_CODE")
    private String productCode;
    /**
     * 标准价格
     */
    @TableField(value = "STANDARD_PRICE")
    private BigDecimal standardPrice;
    /**
     * 实际价格
     */
    @TableField(value = "ACTUAL_PRICE")
    private BigDecimal actualPrice;

    /**
     * 数量
     */
    @TableField(value = "AMOUNT")
    private Integer amount;
    /**
     * 折扣率
     */
    @TableField(value = "DISCOUNT")
    private BigDecimal discount;
    /**
     * 总价
     */
    @TableField(value = "TOTAL_PRICE")
    private BigDecimal totalPrice;
    /**
     * 产品规格
     */
    @TableField(value = "PRODUCT_SPECS")
    private String productSpecs;
    /**
     * 赠品及其他
     */
    @TableField(value = "GIFT")
    private String gift;

    /**
     * 描述
     */
    @TableField(value = "REMARK")
    private String remark;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME")
    private Date creatorTime;
    /**
     * 更新用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 更新时间
     */
    @TableField(value = "LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 删除用户
     */
    @TableField(value = "DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField(value = "DELETE_TIME")
    private Date deleteTime;



}
