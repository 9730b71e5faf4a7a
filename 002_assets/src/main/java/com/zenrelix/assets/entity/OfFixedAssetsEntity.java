/*
 * Maps one row of the OF_FIXED_ASSETS table to a MyBatis-Plus entity, each field bound to its
 * column by @TableField or @TableId, while Lombok's @Data generates the accessors, equals,
 * hashCode and toString. Creator and modifier columns are marked for automatic fill on insert or
 * update, which takes effect only if a meta-object handler supplies the values. Several custodian
 * and borrowing columns use an ignored update strategy, so updating from this entity writes them
 * even when they are null.
 */
package com.zenrelix.assets.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 固定资产台账
 */
@Data
@TableName("OF_FIXED_ASSETS")
public class OfFixedAssetsEntity {
    /**
     * ID
     */
    @TableId("ID")
    private String id;

    /**
     * 资产编码
     */
    @TableField("CODE")
    private String code;

    /**
     * 资产名称
     */
    @TableField("NAME")
    private String name;

    @TableField("FIXED_ASSETS_TYPE_ID")
    private String fixedAssetsTypeId;
    @TableField("TYPE_CHILD")
    private String typeChild;

    @TableField("RFID_CODE")
    private String rfidCode;
    @TableField("RFID_DECODE")
    private String rfidDecode;

    @TableField("BAS_SPACE_ID")
    private String basSpaceId;

    /**
     * 入账日期
     */
    @TableField("IN_DATE")
    private Date inDate;

    /**
     * The entry year is stored separately from inDate, and nothing in this class derives one from
     * the other, so callers must set both.
     */
    @TableField("IN_YEAR")
    private Integer inYear;

    @TableField("IN_CERTIFICATE")
    private String  inCertificate;
    @TableField("IN_WAREHOUSE_NUM")
    private String inWarehouseNum;
    /**
     * 经办人
     */
    @TableField("IN_AGENT")
    private String inAgent;
    /**
     * 单价
     */
    @TableField("UNIT_PRICE")
    private Double unitPrice;
    @TableField("COST_CENTER")
    private String costCenter;
    @TableField("CAPITALIZATION_DATE")
    private Date capitalizationDate;
    @TableField("DESCRIPTION")
    private String description;

    @TableField("QUANTITY")
    private Integer quantity;
    @TableField("UNIT")
    private String unit;

    /**
     * 标签编码
     */
    @TableField("LABEL_CASE")
    private String labelCase;
    /**
     * 当前部门
     */
    @TableField(value = "BASE_ORGANIZE_ID",updateStrategy = FieldStrategy.IGNORED)
    private String baseOrganizeId;
    /**
     * This uses the default update strategy, unlike baseOrganizeId above, so an update with both
     * fields null clears the id column but leaves the stored name unchanged.
     */
    @TableField("BASE_ORGANIZE_NAME")
    private String baseOrganizeName;
    /**
     * 当前保管人
     */
    @TableField(value = "BASE_USER_ID",updateStrategy = FieldStrategy.IGNORED)
    private String baseUserId;
    /**
     * The same mismatch as the department pair holds here: a null baseUserId is written on update,
     * while a null baseUserName is skipped.
     */
    @TableField("BASE_USER_NAME")
    private String baseUserName;


    @TableField("IS_CUSTOM_USER")
    private String isCustomUser;
    @TableField("BORROW_CASE")
    private String borrowCase;
    /**
     * With FieldStrategy.IGNORED a null borrowDate is written as NULL on update-by-id instead of
     * being skipped, so clearing this field actually clears the column. The same applies to
     * returnDate below.
     */
    @TableField(value = "BORROW_DATE",updateStrategy = FieldStrategy.IGNORED)
    private Date borrowDate;
    @TableField(value = "RETURN_DATE",updateStrategy = FieldStrategy.IGNORED)
    private Date returnDate;


    @TableField("ENABLED_MARK")
    private String enabledMark;

    @TableField("IS_FIXED_ASSETS")
    private String isFixedAssets;

    @TableField("DATA_STATE")
    private String dataState;

    @TableField("INVENTORY_WAY")
    private String inventoryWay;

    @TableField("PROJECT_NAME")
    private String projectName;

    @TableField("ACCESS")
    private String access;

    @TableField("ASSET_PURPOSE")
    private String assetPurpose;
    @TableField("EXPENDITURE_SOURCE")

    private String expenditureSource;
    @TableField("DEPRECIATION_METHOD")

    private String depreciationMethod;
    @TableField("DEPRECIATION_LIFE")

    private String depreciationLife;
    @TableField("BRAND")

    private String brand;
    @TableField("MANUFACTURER")

    private String manufacturer;
    @TableField("MANUFACTURER_COUNTRY")

    private String manufacturerCountry;
    @TableField("MODEL_NUMBER")

    private String modelNumber;

    @TableField("CHECK_DATE")

    private Date checkDate;
    @TableField("ENABLE_DATE")

    private Date enableDate;

    /**
     * Monetary and ratio values are Double, so sums and comparisons are subject to binary
     * floating-point rounding.
     */
    @TableField("NET_WORTH")
    private Double netWorth;
    @TableField("RESIDUAL_WORTH")
    private Double residualWorth;
    @TableField("RESIDUAL_RATIO")
    private Double residualRatio;
    @TableField("PERSON_IN_CHARGE")
    private String personInCharge;

    /**
     * Attachments are kept in a single string column, and any list inside it must be encoded and
     * parsed by the caller.
     */
    @TableField("FILES")
    private String files;
    /**
     * 公司
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;
    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * 备注
     */
    @TableField("REMARK")
    private String remark;
}
