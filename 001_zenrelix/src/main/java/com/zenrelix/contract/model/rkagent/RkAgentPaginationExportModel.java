/*
 * Collects the filter and export options for listing or exporting agents. Paging fields come from
 * the Pagination superclass, and selectKey, json and dataType describe the export itself.
 */
package com.zenrelix.contract.model.rkagent;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 导出查询
 */
@Data
public class RkAgentPaginationExportModel extends Pagination {
    /**
     * 选择导出字段
     */
    private String selectKey;

    /**
     * Free-form String payload alongside selectKey; the class does not parse it.
     */
    private String json;

    /**
     * 导出类型
     */
    private String dataType;

    /**
     * Name filter as a single String.
     */
    private String name;

    /**
     * Nested lists, unlike the flat searchRegion below, so the two region filters need different
     * handling.
     */
    private List<List<String>> region;

    /**
     * Flat list of region values.
     */
    private List<String> searchRegion;

    /**
     * Menu identifier passed with the query.
     */
    private String menuId;

    /**
     * Single company filter; companyIdList below allows several.
     */
    private String companyId;

    /**
     * Creator filter; creatorUserIdSearch is a separate String field with its own value.
     */
    private String creatorUserId;

    /**
     * Kept distinct from creatorUserId; the class does not link the two.
     */
    private String creatorUserIdSearch;

    /**
     * Salesperson id filter.
     */
    private String saleId;

    /**
     * A list of dates rather than one Date, so a caller can pass more than one bound.
     */
    private List<Date> creatorTime;

    /**
     * Raw, untyped HashMap; keys and values are not constrained by the compiler.
     */
    private HashMap roleSearchMap;

    /**
     * Several type values may be passed, unlike the single-valued type on the agent records.
     */
    private List<String> type;

    /**
     * Agent product filter.
     */
    private String agentProduct;

    /**
     * Channel type filter.
     */
    private String channelType;

    /**
     * String here, although the agent records hold enabledMark as Integer, so conversion is needed
     * when comparing.
     */
    private String enabledMark;

    /**
     * Parent agent id filter.
     */
    private String parentId;

    /**
     * Multi-value counterpart of companyId.
     */
    private List<String> companyIdList;

    /**
     * Multi-value filter on the saler company id field of the agent records.
     */
    private List<String> salerCompanyIdList;
}
