package com.zenrelix.meeting.model.otmeetinggroupsuggestion;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 集团会议-提案
 */
@Data
public class OtMeetingGroupSuggestionListQuery extends Pagination {
    /**
     * 提案内容名称
     */
    private String suggestContent;
    /**
     * 责任科室
     */
    private String responsibleDepartment;
    /**
     * 完成时间
     */
    private String completeDate;
    /**
     * 菜单id
     */
    private String menuId;
}
