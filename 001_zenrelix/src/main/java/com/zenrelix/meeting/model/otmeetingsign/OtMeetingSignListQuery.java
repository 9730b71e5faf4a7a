/*
 * Holds filters for listing meeting sign-in records, on top of the paging fields inherited from
 * Pagination.
 */
package com.zenrelix.meeting.model.otmeetingsign;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * creatorTime and lastModifyTime take lists of strings, while every other filter is a single
 * string.
 */
@Data
public class OtMeetingSignListQuery extends Pagination {
    /** 会议id **/
    private String meetingId;
    /** 用户id **/
    private String userId;
    /** 状态 **/
    private String enabledMark;
    /** 创建时间 **/
    private List<String> creatorTime;
    /** 创建用户 **/
    private String creatorUserId;
    /** 最后修改人用户 **/
    private String lastModifyUserId;
    /** 最后修改时间 **/
    private List<String> lastModifyTime;
    /** 功能主键 **/
    private String menuId;

}
