/*
 * Holds a purchase-application export request: the export fields in selectKey, the current page's
 * data in json, and a dataType. It also carries time and xsLevel filters on top of Pagination.
 */
package com.zenrelix.contract.model.rkpurchaseapply;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok supplies accessors and equality for these fields.
 */
@Data
public class RkPurchaseApplyPaginationExportModel extends Pagination {

    /**
     * 导出字段
     */
    private String selectKey;

    /**
     * 当前页数据
     */
    private String json;

    /**
     * 类型
     */
    private String dataType;
    /**
     * 申请时间
     */
    private List<String> creatorTime;

    /**
     * 修改日期
     */
    private List<String> lastModifyTime;

    /**
     * 密级要求
     */
    private String xsLevel;
}
