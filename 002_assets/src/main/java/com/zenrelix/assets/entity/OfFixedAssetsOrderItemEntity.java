/*
 * Maps one row of the OF_FIXED_ASSETS_ORDER_ITEM table through MyBatis-Plus annotations, holding a
 * fixed asset's state, codes, owner, space and report data along with audit columns. Lombok
 * generates the accessors, and two constructors let callers build either an empty row or one
 * pre-filled with the asset's identifying fields.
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
 * Lombok's Data generates getters, setters, equals, hashCode and toString over every field,
 * including the two that have no column.
 */
@Data
@TableName("OF_FIXED_ASSETS_ORDER_ITEM")
public class OfFixedAssetsOrderItemEntity {

    @TableId("ID")
    private String id;

    @TableField("FIXED_ASSETS_ORDER_ID")
    private String fixedAssetsOrderId;
    /**
     * Not a table column: exist = false keeps MyBatis-Plus from selecting, inserting or updating
     * it, so it holds a value only when code sets it by hand.
     */
    @TableField(exist = false)
    private String fixedAssetsOrder;

    @TableField("FIXED_ASSETS_ID")
    private String fixedAssetsId;

    /**
     * 固定资产状态
     */
    @TableField("FIXED_ASSETS_STATE")
    private Integer fixedAssetsState;

    /**
     * 固定资产编码
     */
    @TableField("CODE")
    private String code;

    /**
     * RFID
     */
    @TableField("RFID_CODE")
    private String rfidCode;

    /**
     * RFID解析
     */
    @TableField("RFID_DECODE")
    private String rfidDecode;

    /**
     * 固定资产类型
     */
    @TableField("FIXED_ASSETS_TYPE_ID")
    private String fixedAssetsTypeId;

    /**
     * 责任人
     */
    @TableField("BASE_USER_ID")
    private String baseUserId;
    @TableField("BASE_USER_NAME")
    private String baseUserName;
    @TableField("IS_CUSTOM_USER")
    private String isCustomUser;


    /**
     * 责任部门
     */
    @TableField("BASE_ORGANIZE_NAME")
    private String baseOrganizeName;

    /**
     * 资产规格
     */
    @TableField("SPECIFICATION")
    private String specification;

    /**
     * 空间id
     */
    @TableField("BAS_SPACE_ID")
    private String basSpaceId;
    /**
     * Like fixedAssetsOrder, this has no column and is never loaded or saved by the mapper.
     */
    @TableField(exist = false)
    private String basSpace;
    /**
     * The IGNORED update strategy writes this column on every update even when the value is null,
     * so a null here clears the stored value instead of leaving it unchanged.
     */
    @TableField(value = "BAS_SPACE_ID_ACT", updateStrategy = FieldStrategy.IGNORED)
    private String basSpaceIdAct;

    /**
     * 上报三方
     */
    @TableField("REPORT_STATE")
    private String reportState;
    @TableField("REPORT_ID")
    private String reportId;
    @TableField("REPORT_TIME")
    private Date reportTime;
    @TableField("REPORT_JSON")
    private String reportJson;


    @TableField("FILES")
    private String files;

    @TableField("ACTION_TYPE")
    private String actionType;

    @TableField("DESCRIPTION")
    private String description;


    @TableField("COMPANY_ID")
    private String companyId;


    /**
     * Filled on insert through MyBatis-Plus's field-fill mechanism; neither constructor sets it.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * Filled only on update, so it stays null on a freshly inserted row unless set by hand.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;


    /**
     * The no-argument form lets MyBatis-Plus build instances from result rows.
     */
    public OfFixedAssetsOrderItemEntity() {

    }

    /**
     * In the parameter list, basSpaceId and companyId come before the user-name fields, unlike the
     * field order, so positional callers must follow the parameters. Report, file, action,
     * description and audit fields are left null.
     */
    public OfFixedAssetsOrderItemEntity(String id, String fixedAssetsOrderId, String fixedAssetsId, Integer fixedAssetsState, String code, String rfidCode, String rfidDecode, String fixedAssetsTypeId, String baseUserId, String basSpaceId, String companyId, String baseUserName, String isCustomUser, String baseOrganizeName, String specification) {
        this.id = id;
        this.fixedAssetsOrderId = fixedAssetsOrderId;
        this.fixedAssetsId = fixedAssetsId;
        this.fixedAssetsState = fixedAssetsState;
        this.code = code;
        this.rfidCode = rfidCode;
        this.rfidDecode = rfidDecode;
        this.fixedAssetsTypeId = fixedAssetsTypeId;
        this.baseUserId = baseUserId;
        this.baseUserName = baseUserName;
        this.isCustomUser = isCustomUser;
        this.baseOrganizeName = baseOrganizeName;
        this.specification = specification;
        this.basSpaceId = basSpaceId;
        this.companyId = companyId;
    }
}
