/*
 * Filter criteria for a paged group-proposal query, added to the Pagination base; Lombok @Data
 * supplies the accessors.
 */
package com.zenrelix.meeting.model.otmeetinggroupsuggestion;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 集团提案
 *
 */
@Data
public class OtMeetingGroupSuggestionPagination extends Pagination {
    private String suggestContent;
    private String responsibleDepartment;
    private String completeDate;
    private String menuId;
    private List<String> selectTimeList;
    private String isGreat;
    private String createDepartment;
    private List<String> selectTimeListCount;
    /**
     * Starts as 1, so a deserialized request that omits isAuth keeps 1, while an explicit null
     * replaces it.
     */
    private Integer isAuth = 1;
    private String reportType;
}
