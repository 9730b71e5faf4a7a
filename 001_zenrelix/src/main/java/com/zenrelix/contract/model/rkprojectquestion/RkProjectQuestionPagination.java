/*
 * Adds filter fields for a paged project question query to the inherited Pagination fields. Lombok
 * equals and hashCode use only the fields declared here.
 */
package com.zenrelix.contract.model.rkprojectquestion;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 分页查询
 */
@Data
public class RkProjectQuestionPagination extends Pagination {
    private List<String> categoryIdList;

    private String companyId;

    private List<String> createTime;

    private List<String> creatorUserIdList;

    private String customerId;

    private String customerName;

    private List<String> dealTime;

    private String dealUser;

    private String deleteFlag;

    private String description;

    private String developState;

    /**
     * This is an Integer here but a String in RkProjectQuestionPaginationExportModel.
     */
    private Integer isAuth;

    private String isResolved;

    private String menuId;

    private String priority;

    private String processedUser;

    /**
     * This is a single String here, while the export model holds productIdList as a List<String>.
     */
    private String productIdList;

    private String projectId;

    private String projectName;

    private String questionCode;

    private List<String> startDate;

    private String state;

    private String type;
}
