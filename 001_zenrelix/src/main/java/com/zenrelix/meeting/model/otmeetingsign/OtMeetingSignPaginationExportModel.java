/*
 * Carries export parameters for meeting sign-in records. These are the list filters without
 * menuId, plus selectKey, json and dataType, on top of inherited Pagination fields.
 */
package com.zenrelix.meeting.model.otmeetingsign;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingSignPaginationExportModel extends Pagination {
    /** 选中的主键 **/
    private String selectKey;
    /** json数据 **/
    private String json;
    private String dataType;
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

}
