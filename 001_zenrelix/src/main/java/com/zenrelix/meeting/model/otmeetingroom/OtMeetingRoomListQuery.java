package com.zenrelix.meeting.model.otmeetingroom;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 会议室查询
 */
@Data
public class OtMeetingRoomListQuery extends Pagination {
    /**
     * 会议室名称
     */
    private String name;
    /**
     * 人员
     */
    private String responsibleUserId;
    /**
     * 是否启用
     */
    private String enabledMark;
    /**
     * 菜单
     */
    private String menuId;

}
