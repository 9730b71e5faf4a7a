/*
 * Maps one row of the purchase_apply_list table to a Java object through MyBatis-Plus annotations,
 * with Lombok supplying the accessors. Every persisted field names its column explicitly, so Java
 * field names need not match the columns. Fields marked exist = false are left out of generated
 * SQL and hold only values that other code sets. Each row points to a parent through parentId.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@TableName("purchase_apply_list")
public class RkpurchaseapplydetaillistEntity {
    @TableField("PARENT_ID")
    private String parentId;
    /**
     * No IdType is given, so key generation on insert follows the global MyBatis-Plus
     * configuration.
     */
    @TableId(value = "ID")
    private String id;
    @TableField("COMPANY_ID")
    private String company_id;
    @TableField("MATERIAL_ID")
    private String materialId;
    @TableField("DESCRIPTION")
    private String description;
    @TableField("APPLY_COUNT")
    private BigDecimal applyCount;
    @TableField("ARRIVAL_LOCATION")
    private String arrivalLocation;
    /**
     * The arrival date is stored as text; arrivalDateTime below is a separate numeric field that
     * is never written, and nothing here keeps the two in step.
     */
    @TableField("ARRIVAL_DATE")
    private String arrivalDate;
    @TableField(exist = false)
    private Long arrivalDateTime;
    @TableField("ARRIVAL_CONTACT_PERSON")
    private String arrivalContactPerson;
    @TableField("ARRIVAL_CONTACT_TEL")
    private String arrivalContactTel;
    @TableField("WARRANTY_PERIOD")
    private String warrantyPeriod;
    @TableField("APPLY_PRICE")
    private BigDecimal applyPrice;
    @TableField("SUPPLIER_NAME")
    private String supplierName;
    @TableField("SUPPLIER_PERSON")
    private String supplierPerson;
    @TableField("SUPPLIER_TEL")
    private String supplierTel;
    @TableField("REMARKS")
    private String remarks;
    @TableField("APPLY_TAX_RATE")
    private String applyTaxRate;

    @TableField(exist = false)
    private String applyTaxRateName;

    @TableField("APPLY_BUYER")
    private String applyBuyer;
    @TableField("APPLY_TYPE")
    private String applyType;
    @TableField("MATERIAL_CODE")
    private String materialCode;
    /**
     * Mixed-case column names such as MATERIAL_Name go into generated SQL exactly as written, so
     * matching depends on how the database treats identifier case.
     */
    @TableField("MATERIAL_Name")
    private String materialName;
    @TableField("MATERIAL_Category")
    private String materialCategory;
    @TableField("MATERIAL_Category_NAME")
    private String materialCategoryName;
    @TableField("MATERIAL_Property")
    private String materialProperty;
    @TableField("MATERIAL_PROPERTY_NAME")
    private String materialPropertyName;

    @TableField("MATERIAL_Brand")
    private String materialBrand;
    @TableField("MATERIAL_Model")
    private String materialModel;
    @TableField("MEASURE_UNIT")
    private String measureUnit;
    @TableField("APPLY_CODE")
    private String applyCode;
    @TableField("HT_ID")
    private String htId;
    @TableField("HT_CODE")
    private String htCode;
    @TableField("CLOSE_FLOW_STATUS")
    private Integer closeFlowStatus;
    @TableField("CLOSE_REASON")
    private String closeReason;
    @TableField("XMJL")
    private String xmjl;

    @TableField("XS_ID")
    private String xsId;

    @TableField("XS_CODE")
    private String xsCode;

    @TableField("XS_NAME")
    private String xsName;

    @TableField("BUSINESS_DIVISION")
    private String businessDivision;

    @TableField("MAIN_FLOW_STATUS")
    private String mainFlowStatus;

    @TableField("CONTRACT_STATE")
    private String contractState;

    @TableField("APPLY_USER_ID")
    private String applyUserId;

    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    @TableField("CREATOR_TIME")
    private Date creatorTime;

    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    @TableField("ENABLE_MARK")
    private String enableMark;

    /**
     * Not a column, so it stays null on loaded rows unless a query or caller sets it.
     */
    @TableField(exist = false)
    private BigDecimal purchaseAmount;

    @TableField(exist = false)
    private String projectName;

    @TableField("PROJECT_TYPE")
    private String projectType;
    @TableField("PROJECT_ID")
    private String projectId;

    @TableField(exist = false)
    private String parentCode;

    /**
     * These columns are separate from applyCount, applyPrice and applyTaxRate, so changing the
     * current values leaves the originals untouched.
     */
    @TableField("ORIGINAL_APPLY_COUNT")
    private BigDecimal originalApplyCount;

    @TableField("ORIGINAL_APPLY_PRICE")
    private BigDecimal originalApplyPrice;

    @TableField("ORIGINAL_APPLY_TAX_RATE")
    private String originalApplyTaxRate;
}
