package com.zenrelix.meeting.model.otmeetingroomreservation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 会议室申请列表检索条件
 *
 */
@Data
public class OtMeetingRoomReservationListQuery extends Pagination {

    /**
     * 会议主题
     */
    private String meetingTitle;

    /**
     * 主办部门
     */
    private String hostingDepartment;

    /**
     * 主办人
     */
    private String hostingUserId;

    /**
     * 会议类型
     */
    private String meetingType;

    /**
     * 执行日期
     */
    private String repetitiveStartTime;

    /**
     * 页面id
     */
    private String menuId;


}
