/*
 * Maps one row of crm_customer_opportunity_relation through MyBatis-Plus, tying a
 * customer-opportunity ID to a product-category ID with a description, an enabled mark and audit
 * fields. Lombok @Data generates accessors, equals, hashCode and toString, so the class holds no
 * logic.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 客户商机产品类型关联
 *
 */
@Data
@TableName("crm_customer_opportunity_relation")
public class CrmCustomerOpportunityRelationEntity {
    /**
     * Primary key, mapped to column ID and held as a String; MyBatis-Plus keys its by-id selects,
     * updates and deletes on this field.
     */
    @TableId("ID")
    private String id;
    /**
     * 客户商机关联
     */
    @TableField("CUSTOMER_OPPORTUNITY_ID")
    private String customerOpportunityId;
    /**
     * 商品类型关联
     */
    @TableField("PRODUCT_CATEGORY_ID")
    private String productCategoryId;
    /**
     * 备注/说明
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 状态
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    /**
     * 修改人
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
}
