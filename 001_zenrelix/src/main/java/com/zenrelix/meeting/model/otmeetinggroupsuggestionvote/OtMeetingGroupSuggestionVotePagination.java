/*
 * Carries the same filters as the list query on the Pagination base: company, vote-time strings
 * and a menu id, for paged vote listing.
 */
package com.zenrelix.meeting.model.otmeetinggroupsuggestionvote;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingGroupSuggestionVotePagination extends Pagination {
    /**
     * 公司Id
     */
    private String companyId;

    /**
     *投票时间
     */
    private List<String> voteTime;

    private String menuId;

}
