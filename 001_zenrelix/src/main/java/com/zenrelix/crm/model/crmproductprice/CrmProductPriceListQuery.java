/*
 * Adds product, channel type, hospital level, enabled mark and menu filters to Pagination, and
 * Lombok @Data generates the accessors.
 */
package com.zenrelix.crm.model.crmproductprice;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmProductPriceListQuery extends Pagination {

    private String productId;
    private String channelType;
    private String hospitalLevel;
    private String enabledMark;
    private String menuId;

}
