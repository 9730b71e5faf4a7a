/*
 * Holds an export query with the same filter names as RkProjectQuestionPagination, plus selectKey,
 * json and dataType. Several filters change type between the two classes, so moving values across
 * needs conversion for those fields.
 */
package com.zenrelix.contract.model.rkprojectquestion;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 导出查询
 */
@Data
public class RkProjectQuestionPaginationExportModel extends Pagination {
    /**
     * 选择导出字段
     */
    private String selectKey;

    /**
     * This is a raw String with no declared format, and no parsing happens in this class.
     */
    private String json;

    /**
     * 导出类型
     */
    private String dataType;

    private List<String> categoryIdList;

    private String companyId;

    /**
     * This is a single String, where RkProjectQuestionPagination uses a List<String> for
     * createTime, dealTime and startDate.
     */
    private String createTime;

    private List<String> creatorUserIdList;

    private String customerId;

    private String customerName;

    private String dealTime;

    private String dealUser;

    private String deleteFlag;

    private String description;

    private String developState;

    private String isAuth;

    private String isResolved;

    private String menuId;

    private String priority;

    private String processedUser;

    private List<String> productIdList;

    private String projectId;

    private String projectName;

    private String questionCode;

    private String startDate;

    private String state;

    private String type;
}
