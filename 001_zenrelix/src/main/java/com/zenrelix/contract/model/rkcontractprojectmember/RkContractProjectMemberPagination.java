/*
 * Adds four filter fields to the inherited Pagination fields.
 */
package com.zenrelix.contract.model.rkcontractprojectmember;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 分页查询
 */
@Data
public class RkContractProjectMemberPagination extends Pagination {
    private String companyId;

    /**
     * It is held as a list of strings, unlike the Date creatorTime in the VOs.
     */
    private List<String> creatorTime;

    private String creatorUserId;

    private String projectId;
}
