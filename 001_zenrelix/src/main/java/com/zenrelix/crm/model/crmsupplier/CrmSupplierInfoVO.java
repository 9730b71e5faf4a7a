package com.zenrelix.crm.model.crmsupplier;

import lombok.Data;

import java.util.Date;

/**
 * 供应商管理
 */
@Data
public class CrmSupplierInfoVO {
    /**
     * id
     */
    private String id;
    /**
     * code
     */
    private String code;
    /**
     * supplierName
     */
    private String supplierName;
    /**
     * supplierState
     */
    private Integer supplierState;
    /**
     * supplierUserId
     */
    private String supplierUserId;
    /**
     * corporate
     */
    private String corporate;
    /**
     * businessLicenseUrl
     */
    private String businessLicenseUrl;
    /**
     * telephone
     */
    private String telephone;
    /**
     * supplierNote
     */
    private String supplierNote;
    /**
     * These audit and delete columns have no fill setting, unlike CrmRichTextEntity, so callers
     */
    private String creatorUserId;
    /**
     * enabledMark
     */
    private Integer enabledMark;
    /**
     * creatorTime
     */
    private Date creatorTime;
    /**
     * lastModifyTime
     */
    private Date lastModifyTime;
    /**
     * lastModifyUserId
     */
    private String lastModifyUserId;
    /**
     * deleteMark
     */
    private Integer deleteMark;
    /**
     * deleteUserId
     */
    private String deleteUserId;
    /**
     * deleteTime
     */
    private Date deleteTime;
    /**
     * bankId
     */
    private String bankId;
    /**
     * bankFirmCode
     */
    private String bankFirmCode;
}
