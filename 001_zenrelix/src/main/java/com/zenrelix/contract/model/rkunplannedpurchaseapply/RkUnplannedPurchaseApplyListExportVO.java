/*
 * Flat holder for one unplanned purchase apply row in a list export, with Lombok @Data generating
 * getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import lombok.Data;

@Data
public class RkUnplannedPurchaseApplyListExportVO {
    private String id;

    private String applyCount;

    private String description;

    private String arrivalLocation;

    /**
     * Only field not typed as String, so the arrival date is carried as a raw Long rather than
     * preformatted text.
     */
    private Long arrivalDate;

    private String arrivalContactPerson;

    private String arrivalContactTel;

    private String warrantyPeriod;

    private String applyPrice;

    private String supplierName;

    private String supplierPerson;

    private String supplierTel;

    private String remarks;

    private String applyTaxRate;

    private String applyBuyer;

    private String materialCode;

    private String applyCode;
}
