/*
 * Holds the filters of an invoice-list export request on top of the Pagination base: a keyword,
 * json text, a data type and one text field per column.
 */
package com.zenrelix.contract.model.rkprocureinvoice;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates accessors, equals, hashCode and toString; equals and hashCode use only fields
 * declared here.
 */
@Data
public class RkProcureInvoicePaginationExportModel extends Pagination {
    /**
     * 搜索的关键字
     */
    private String selectKey;

    private String json;

    private String dataType;

    //region 前端
    private List<String> applyDate;

    private List<String> invoiceDate;

    private String applyName;

    private String applyDepartmentName;

    private String procureCode;

    private String procureName;

    private String supplierName;

    /**
     * Amounts are held as text, not numbers.
     */
    private String procureAmount;

    private String contractCode;

    private String contractName;

    private String invoiceAmount;

    private String billNumber;

    private String invoiceStatus;

    private String invoiceTypeName;

    private String agentName;

    private String contractAmount;

    private String enableMark;

    private String checkInvoice;

    //endregion

}
