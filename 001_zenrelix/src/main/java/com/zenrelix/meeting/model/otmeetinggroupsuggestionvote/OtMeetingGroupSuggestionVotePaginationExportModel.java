package com.zenrelix.meeting.model.otmeetinggroupsuggestionvote;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 分页导出建议与投票表
 */
@Data
public class OtMeetingGroupSuggestionVotePaginationExportModel extends Pagination {
    /**
     * 选择的字段
     */
    private String selectKey;
    /**
     * json
     */
    private String json;
    /**
     * 数据类型
     */
    private String dataType;
    /**
     * 小组ID
     */
    private String companyId;
    /**
     * 投票时间范围
     */
    private List<String> voteTime;
}
