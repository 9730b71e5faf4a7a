/*
 * Maps one crm_supplier_product_change row: a product entry linked to a supplier through
 * SUPPLIER_ID and to a supplier change record through SUPPLIER_CHANGE_ID, with a change type
 * string. It also carries creator, last-modify and delete audit columns. Lombok @Data generates
 * the accessors, equals, hashCode and toString.
 */
package com.zenrelix.supplier.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * The generated equals and hashCode compare every field, not only id. Two copies of the same row
 * are unequal once any column differs.
 */
@Data
@TableName("crm_supplier_product_change")
public class SupplierProductChangeEntity {

    @TableField("PRODUCT_NAME")
    private String productName;
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    @TableField("DELETE_TIME")
    private Date deleteTime;
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * Typed Long, so callers pass long values rather than int.
     */
    @TableField("SORT_CODE")
    private Long sortCode;
    @TableField("DESCRIPTION")
    private String description;
    /**
     * Primary key. Declaring it after the other fields does not change the column mapping.
     */
    @TableId("ID")
    private String id;
    /**
     * 产品简介
     */
    @TableField("PRODUCT_INTRO")
    private String productIntro;
    /**
     * 代理级别
     */
    @TableField("PROXY_LEVEL")
    private String proxyLevel;
    /**
     * 销售地区
     */
    @TableField("SALES_AREA")
    private String salesArea;
    /**
     * 供应商id
     */
    @TableField("SUPPLIER_ID")
    private String supplierId;
    /**
     * 区域负责人
     */
    @TableField("REGIONAL_LEADER")
    private String regionalLeader;
    /**
     * 区域负责人电话
     */
    @TableField("REGIONAL_LEADER_TEL")
    private String regionalLeaderTel;
    /**
     * 供应商变更ID
     */
    @TableField("SUPPLIER_CHANGE_ID")
    private String supplierChangeId;
    /**
     * 变更类型
     */
    @TableField("CHANGE_TYPE")
    private String changeType;
}
