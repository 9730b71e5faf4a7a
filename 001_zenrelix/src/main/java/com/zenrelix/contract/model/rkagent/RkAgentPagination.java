/*
 * Carries the filters for a paged agent list query, on top of the paging fields inherited from
 * Pagination. Lombok @Data generates getters, setters, equals, hashCode and toString for these
 * fields.
 */
package com.zenrelix.contract.model.rkagent;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

@Data
public class RkAgentPagination extends Pagination {
    private String name;
    /**
     * Each inner list is one region entry, kept apart from the flat searchRegion list below.
     */
    private List<List<String>> region;
    private List<String> searchRegion;
    private String menuId;
    private String companyId;
    private String creatorUserId;
    private String creatorUserIdSearch;
    private String saleId;
    private List<Date> creatorTime;
    /**
     * Raw HashMap, so its keys and values are untyped and callers must cast what they read.
     */
    private HashMap roleSearchMap;
    private List<String> type;
    private String agentProduct;
    private String channelType;
    private String enabledMark;
    private String parentId;
    private List<String> companyIdList;
    private List<String> salerCompanyIdList;
}
