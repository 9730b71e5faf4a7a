/*
 * Holds the list filters for purchase goods records on top of the inherited paging fields, with
 * accessors generated by Lombok @Data.
 */
package com.zenrelix.contract.model.purchasegoodrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class PurchaseGoodRecordPagination extends Pagination {
    private String goodsNumber;
    private String goodsType;
    private String goodsDate;
    private String procureCode;
    private String xsCode;
    private String materialCode;
    private String menuId;
    private String companyId;
}
