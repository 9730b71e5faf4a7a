package com.zenrelix.crm.model.crmcopyright;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok's generated equals and hashCode here skip the inherited Pagination fields, because
 * callSuper is not set.
 */
@Data
public class CrmCopyrightPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private List<String> creatorTime;
    private List<String> issueDate;
    private String softwareName;
    private String developmentManagerId;
}
