/*
 * Carries the filters for a paged search of agent-manager records, adding name, credit code,
 * creator, sale, type, product, channel and region criteria to the inherited Pagination fields;
 * Lombok's @Data generates the accessors.
 */
package com.zenrelix.contract.model.rkAgentManager;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

@Data
public class RkAgentManagerPagination extends Pagination{
    private String name;
    private String socialCreditCode;
    private String companyId;
    private String creatorUserId;
    private String creatorUserIdSearch;
    private String saleId;
    private List<Date> creatorTime;
    private HashMap roleSearchMap;
    private List<String> type;
    private String agentProduct;
    private String channelType;
    private List<String> searchRegion;
    /**
     * Each inner list is one region given as strings, so the whole filter is a list of such lists.
     */
    private List<List<String>> region;
    private String menuId;
}
