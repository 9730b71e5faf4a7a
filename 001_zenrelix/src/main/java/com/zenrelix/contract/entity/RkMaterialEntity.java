/*
 * Maps one row of table rk_material, a material record with properties, category, brand, name,
 * model, unit and code, tied to a company by companyId and stamped with its creator and creation
 * time.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates accessors and an equals and hashCode that compare every field, id included.
 */
@Data
@TableName("rk_material")
public class RkMaterialEntity {

    /**
     * id
     */
    @TableId(value = "ID")
    private String id;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME")
    private Date creatorTime;

    /**
     * 物料属性
     */
    @TableField(value = "MATERIAL_PROPERTIES")
    private String materialProperties;

    /**
     * 物料类别
     */
    @TableField(value = "MATERIAL_TYPE")
    private String materialType;

    /**
     * 物料品牌
     */
    @TableField(value = "MATERIAL_BRAND")
    private String materialBrand;

    /**
     * 物料名称
     */
    @TableField(value = "MATERIAL_NAME")
    private String materialName;

    /**
     * 物料型号
     */
    @TableField(value = "MATERIAL_MODEL")
    private String materialModel;

    /**
     * 物料单位
     */
    @TableField(value = "MATERIAL_UNIT")
    private String materialUnit;

    /**
     * 创建人ID
     */
    @TableField(value = "CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 物料编码
     */
    @TableField(value = "MATERIAL_CODE")
    private String materialCode;

    /**
     * 所属企业ID
     */
    @TableField(value = "COMPANY_ID")
    private String companyId;

}
