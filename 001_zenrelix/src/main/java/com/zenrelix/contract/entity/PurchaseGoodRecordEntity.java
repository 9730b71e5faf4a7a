/*
 * Maps one row of the purchase_good_record table to a Java object through MyBatis-Plus, pairing
 * each field with the column named in its annotation; Lombok's @Data supplies the accessors,
 * equals, hashCode and toString, so the class holds only state.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@TableName("purchase_good_record")
public class PurchaseGoodRecordEntity {

    /**
     * ID is the primary-key column that MyBatis-Plus uses for its by-id lookups, updates and
     * deletes.
     */
    @TableId("ID")
    private String id;

    @TableField("GOODS_ID")
    private String goodsId;

    @TableField("GOODS_TYPE")
    private Integer goodsType;

    /**
     * The quantity is held as a BigDecimal so fractional amounts keep their exact decimal value.
     */
    @TableField("GOODS_NUMBER")
    private BigDecimal goodsNumber;

    @TableField("GOODS_DATE")
    private Date goodsDate;

    /** 是否满意 */
    @TableField("IS_SATISFIED")
    private Integer isSatisfied;

    /**
     * 是否完成
     */
    @TableField("IS_COMPLETE")
    private Integer isComplete;

    /**
     * Integer rather than int lets this flag stay null when the column has no value.
     */
    @TableField("IS_AGREE")
    private Integer isAgree;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建用户ID
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 记录标示
     */
    @TableField("ENABLE_MARK")
    private String enableMark;

    @TableField("PROCURE_NAME")
    private String procureName;

    @TableField("XS_CODE")
    private String xsCode;

    @TableField("XS_NAME")
    private String xsName;

    /** 采购提交人 */
    @TableField("PROCURE_CREATOR_USER_ID")
    private String procureCreatorUserId;

    @TableField("PROCURE_CODE")
    private String procureCode;

    @TableField("APPLY_CODE")
    private String applyCode;

    @TableField("MATERIAL_CODE")
    private String materialCode;

    @TableField("MATERIAL_PROPERTIES")
    private String materialProperties;

    @TableField("MATERIAL_TYPE")
    private String materialType;

    @TableField("MATERIAL_BRAND")
    private String materialBrand;

    @TableField("MATERIAL_NAME")
    private String materialName;

    @TableField("MATERIAL_MODEL")
    private String materialModel;

    @TableField("MATERIAL_DESCRIPTION")
    private String materialDescription;

    @TableField("MATERIAL_UNIT")
    private String materialUnit;

    @TableField("MANAGER")
    private String manager;

    /**
     * Unlike goodsNumber, the applied count and price are stored as strings, so arithmetic or
     * numeric sorting on them needs parsing first.
     */
    @TableField("APPLY_COUNT")
    private String applyCount;

    @TableField("APPLY_PRICE")
    private String applyPrice;

    @TableField("CREATOR_DEPT_ID")
    private String creatorDeptId;

    @TableField("COMPANY_ID")
    private String companyId;
}
