/*
 * Supplier detail with audit fields and delete user and time fields; @Data supplies accessors,
 * equals, hashCode and toString.
 */
package com.zenrelix.visit.model.beforesalebiddingsuppliers;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 售前标书-标中供应商详情
 */
@Data
public class BeforeSaleBiddingSuppliersInfoVO {
    private String creatorUserId;

    /**
     * A list of strings here, while the list view holds a single Date under the same name.
     */
    private List<String> creatorTime;

    private String lastModifyUserId;

    private Date lastModifyTime;

    private String id;

    private String description;

    private Integer enabledMark;

    private String deleteUserId;

    private Date deleteTime;

    private String supplierName;

    private String ncCode;

    private String companyId;
}
