/*
 * Holds the filters for a paged request: a keyword, advanced-query JSON text, a data-type switch,
 * material and contract codes, and a procurement code and name. The paging fields come from
 * Pagination.
 */
package com.zenrelix.contract.model.purchasegoodslist;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString; by default equals and hashCode ignore
 * the inherited Pagination fields.
 */
@Data
public class ProcureGoodsListPaginationExportModel extends Pagination {
    /**
     * 关键词
     */
    private String selectKey;
    /**
     * 高级查询
     */
    private String json;
    /**
     * 格式切换
     */
    private String dataType;
    /**
     * 物料编码
     */
    private String materialCode;
    /**
     * 合同编码
     */
    private String contractCode;
    /**
     * 采购编码
     */
    private String procureCode;
    /**
     * 采购名称
     */
    private String procureName;
}
