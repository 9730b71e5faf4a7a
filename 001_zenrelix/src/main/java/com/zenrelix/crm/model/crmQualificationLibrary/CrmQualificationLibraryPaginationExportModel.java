/*
 * Holds paging settings inherited from Pagination plus filter fields for qualification records;
 * Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.zenrelix.crm.model.crmQualificationLibrary;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class CrmQualificationLibraryPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private List<String> creatorTime;
    private List<String> issueDate;
    private String qualificationName;
    private String owner;
    private String creatorUserId;

}
