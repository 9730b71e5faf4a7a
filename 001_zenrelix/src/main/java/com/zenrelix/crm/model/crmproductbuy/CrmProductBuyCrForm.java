package com.zenrelix.crm.model.crmproductbuy;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 外购产品
 */
@Data
public class CrmProductBuyCrForm {
    /**
     * 分类id
     */
    private String categoryId;
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 产品价格
     */
    private BigDecimal productAmount;
    /**
     * 产品版本
     */
    private String productVersion;
    /**
     * 描述
     */
    private String description;
}
