/*
 * Maps one row of the OA_PURCHASE_PLAN table to a MyBatis-Plus entity, with each field bound to
 * the column named in its annotation. It holds purchase line data (item, quantities, prices,
 * material details) plus links to contract, project and customer records.
 */
package com.zenrelix.purchase.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
@TableName("OA_PURCHASE_PLAN")
public class OaPurchasePlanEntity {

    /**
     * No IdType is given, so key generation follows the MyBatis-Plus global configuration.
     */
    @TableId("ID")
    private String id;
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    @TableField("COMPANY_ID")
    private String companyId;
    @TableField("CONTRACT_ID")
    private String contractId;
    @TableField("NO_CONTRACT_ID")
    private String noContractId;
    @TableField("PROJECT_ID")
    private String projectId;
    @TableField("ERP_MATERIAL_ID")
    private String erpMaterialId;
    @TableField("PURCHASE_NAME")
    private String purchaseName;
    @TableField("PURCHASE_MODEL")
    private String purchaseModel;
    @TableField("PURCHASE_UNIT")
    private String purchaseUnit;
    /**
     * Count, price and total are Strings, so callers must parse them before arithmetic, and
     * sorting on them compares text rather than numbers.
     */
    @TableField("PURCHASE_COUNT")
    private String purchaseCount;
    @TableField("PURCHASE_PRICE")
    private String purchasePrice;
    @TableField("PURCHASE_TOTAL")
    private String purchaseTotal;
    @TableField("MATERIAL_CODE")
    private String materialCode;
    @TableField("MATERIAL_PROPERTIES")
    private String materialProperties;
    @TableField("MATERIAL_TYPE")
    private String materialType;
    @TableField("MATERIAL_SUPPLIER")
    private String materialSupplier;
    @TableField("MATERIAL_BRAND")
    private String materialBrand;
    @TableField("CONTRACT_STATS")
    private String contractStats;
    @TableField("IS_PLAN")
    private String isPlan;
    @TableField("ACTUAL_COUNT")
    private String actualCount;

    @TableField("PLAN_VERSION")
    private Integer planVersion;

    @TableField("EXECUTION_STATUS")
    private String executionStatus;

    @TableField("APPLIED_COUNT")
    private String appliedCount;

    @TableField("CONTRACT_CODE")
    private String contractCode;

    @TableField("CONTRACT_NAME")
    private String contractName;

    /**
     * Column names are passed verbatim into generated SQL, so their mixed casing reaches the
     * database as written.
     */
    @TableField("CUSTOMER_Id")
    private String customerId;

    @TableField("saler_id")
    private String salerId;

}
