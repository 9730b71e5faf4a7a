/*
 * Supplier row whose field names match the detail view's; only creatorTime differs in type, being
 * a Date here, so name-based copying must convert that field.
 */
package com.zenrelix.visit.model.beforesalebiddingsuppliers;

import lombok.Data;

import java.util.Date;

/**
 * 售前标书-标中供应商列表
 */
@Data
public class BeforeSaleBiddingSuppliersListVO {
    private String id;

    private String description;

    private String creatorUserId;

    private Date creatorTime;

    private Integer enabledMark;

    private String lastModifyUserId;

    private Date lastModifyTime;

    private String deleteUserId;

    private Date deleteTime;

    private String supplierName;

    private String ncCode;

    private String companyId;
}
