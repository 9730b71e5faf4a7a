package com.zenrelix.crm.model.crmproductversion;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 产品版本
 */
@Data
public class CrmProductVersionCrForm {
    /**
     * 产品id
     */
    private String productId;
    /**
     * 产品版本
     */
    private String productVersion;
    /**
     * 产品价格
     */
    private BigDecimal productAmount;
    /**
     * 描述
     */
    private String description;
}
