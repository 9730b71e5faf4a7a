/*
 * Holds one product's inspection flag and reason for not inspecting.
 */
package com.zenrelix.crm.model.crmproductrelation;

import lombok.Data;

@Data
public class CrmProductInspectVO {
    private String id;
    /**
     * Integer rather than int, so an unset flag is null.
     */
    private Integer isInspect;
    private String notInspectReason;
}
