/*
 * Export request for payment check records: the paging settings plus the selection, data and type
 * fields, and a few search filters.
 */
package com.zenrelix.contract.model.rkpaymentcheck;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 付款申请单表
 *
 */
@Data
public class RkPaymentCheckPaginationExportModel extends Pagination {

    /**
     * 选择数据key
     */
    private String selectKey;

    /**
     * 导出的数据
     */
    private String json;

    /**
     * 导出的类型
     */
    private String dataType;

    /**
     * Only these three search filters are carried over. Other filters in the search model have no
     * field here.
     */
    private String checkCode;
    private List<String> checkDate;
    private List<String> checkPaymentDate;

}
