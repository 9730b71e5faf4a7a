/*
 * Export request for follow-up records that reuses the list filters and paging fields and adds the
 * selectKey, json and dataType strings.
 */
package com.zenrelix.crm.model.crmfollowinformation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class CrmFollowInformationPaginationExportModel extends Pagination {
    private String sourceId;

    private String selectKey;

    private String json;

    private String dataType;

    private String intentionalDegree;

    private String followType;

    private String followContent;

    private List<String> creatorTime;

}
