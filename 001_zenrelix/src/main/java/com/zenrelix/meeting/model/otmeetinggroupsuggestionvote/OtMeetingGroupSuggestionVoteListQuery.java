/*
 * Filter and paging input for listing votes: company, a list of vote-time strings and a menu id,
 * on top of Pagination's own fields.
 */
package com.zenrelix.meeting.model.otmeetinggroupsuggestionvote;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingGroupSuggestionVoteListQuery extends Pagination {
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
