/*
 * Holds the paging settings inherited from Pagination plus optional string filters and an export
 * column choice with a JSON payload; Lombok @Data generates the getters and setters used to fill
 * them.
 */
package com.zenrelix.contract.model.rkprojecttrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkProjectTrendsPaginationExportModel extends Pagination {
    //选择列
    private String selectKey;
    //json
    private String json;

    private String dataType;
    //合同id
    private String contractId;
    //工程id
    private String projectId;
    //详情描述
    private String description;
    //录入人
    private String creatorUserId;

    private String customerId;

    private String nodeType;

    private String executorUser;

    private String nodeDesc;
}
