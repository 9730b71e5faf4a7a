/*
 * Query criteria for paging follow-up records, adding optional filter fields on top of the
 * inherited Pagination settings.
 */
package com.zenrelix.crm.model.crmfollowinformation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class CrmFollowInformationPagination extends Pagination {
    private String intentionalDegree;

    private String sourceId;

    private String followType;

    private String followContent;

    private List<String> creatorTime;

    private String menuId;
}
