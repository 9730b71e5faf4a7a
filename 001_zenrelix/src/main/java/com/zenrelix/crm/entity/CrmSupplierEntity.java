/*
 * Maps one crm_supplier row, holding the supplier's identity, contact, licence, bank and audit
 * columns, to a MyBatis-Plus entity with Lombok-generated accessors.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("crm_supplier")
public class CrmSupplierEntity {
    @TableId("ID")
    private String id;

    @TableField("CODE")
    private String code;

    @TableField("SUPPLIER_NAME")
    private String supplierName;

    /**
     * State and mark codes are Integer, so an unset value stays null rather than 0.
     */
    @TableField("SUPPLIER_STATE")
    private Integer supplierState;

    @TableField("SUPPLIER_USER_ID")
    private String supplierUserId;

    @TableField("CORPORATE")
    private String corporate;

    @TableField("BUSINESS_LICENSE_URL")
    private String businessLicenseUrl;

    @TableField("TELEPHONE")
    private String telephone;

    @TableField("SUPPLIER_NOTE")
    private String supplierNote;

    /**
     * These audit columns carry no fill setting, unlike the rich-text entity, so callers must set
     * them before insert or update.
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    @TableField("CREATOR_TIME")
    private Date creatorTime;

    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    @TableField("DELETE_MARK")
    private Integer deleteMark;

    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;

    @TableField(value = "BANK_ID")
    private String bankId;

    @TableField(value = "BANK_FIRM_CODE")
    private String bankFirmCode;
}
