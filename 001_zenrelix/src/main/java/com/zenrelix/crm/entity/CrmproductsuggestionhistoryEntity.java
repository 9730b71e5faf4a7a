package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 产品建议处理记录
 */
@Data
@TableName("crm_product_suggestion_history")
public class CrmproductsuggestionhistoryEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 产品建议id
     */
    @TableField("PRODUCT_SUGGESTION_ID")
    private String productSuggestionId;
    /**
     * 产品id
     */
    @TableField("PRODUCT_ID")
    private String productId;
    /**
     * 阶段
     */
    @TableField("PHASE")
    private String phase;
    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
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
}
