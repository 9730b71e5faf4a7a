/*
 * Adds trend filters to the inherited Pagination fields. Lombok's equals and hashCode skip the
 * inherited ones.
 */
package com.zenrelix.contract.model.rkprojectquestiontrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 分页查询
 */
@Data
public class RkProjectQuestionTrendsPagination extends Pagination {
    /**
     * It is a list of strings, unlike the Date creatorTime in the trend VOs.
     */
    private List<String> creatorTime;

    private String creatorUserId;

    private String description;

    private String nextProcessedUser;

    private String projectId;

    private String questionId;

    private String type;
}
