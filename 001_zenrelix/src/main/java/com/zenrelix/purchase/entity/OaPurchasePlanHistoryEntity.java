/*
 * Maps one row of the OA_PURCHASE_HISTORY_PLAN table to a plain object for MyBatis-Plus. Each
 * field is bound to its column through the name given in @TableField or @TableId, with ID as the
 * primary key. The class has no logic of its own, and Lombok generates the accessors, so reads and
 * writes go straight to the fields.
 */
package com.zenrelix.purchase.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("OA_PURCHASE_HISTORY_PLAN")
public class OaPurchasePlanHistoryEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;


    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;


    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 最后修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 最后修改人
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 分公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 合同Id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 无合同采购单号
     */
    @TableField("NO_CONTRACT_ID")
    private String noContractId;

    /**
     * 所属项目
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 精斗云编码
     */
    @TableField("ERP_MATERIAL_ID")
    private String erpMaterialId;

    /**
     * 计划采购名称
     */
    @TableField("PURCHASE_NAME")
    private String purchaseName;

    /**
     * 型号规格
     */
    @TableField("PURCHASE_MODEL")
    private String purchaseModel;

    /**
     * 单位
     */
    @TableField("PURCHASE_UNIT")
    private String purchaseUnit;

    /**
     * 数量
     */
    @TableField("PURCHASE_COUNT")
    private String purchaseCount;

    /**
     * 单价（含税）
     */
    @TableField("PURCHASE_PRICE")
    private String purchasePrice;

    /**
     * 合价（元）
     */
    @TableField("PURCHASE_TOTAL")
    private String purchaseTotal;

    /**
     * 物料编码
     */
    @TableField("MATERIAL_CODE")
    private String materialCode;

    /**
     * 物料属性
     */
    @TableField("MATERIAL_PROPERTIES")
    private String materialProperties;

    /**
     * 物料类别
     */
    @TableField("MATERIAL_TYPE")
    private String materialType;

    /**
     * 推荐供应商
     */
    @TableField("MATERIAL_SUPPLIER")
    private String materialSupplier;

    /**
     * 品牌
     */
    @TableField("MATERIAL_BRAND")
    private String materialBrand;

    /**
     * 合同状态
     */
    @TableField("CONTRACT_STATS")
    private String contractStats;
    /**
     * 是否计划
     */
    @TableField("IS_PLAN")
    private String isPlan;

    /**
     * 实际采购数量
     */
    @TableField("ACTUAL_COUNT")
    private String actualCount;

    /**
     * 计划版本
     */
    @TableField("PLAN_VERSION")
    private Integer planVersion;

}
