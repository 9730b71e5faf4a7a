package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingRoomEntity;

/**
 * 会议室
 */
public interface OtMeetingRoomMapper extends BaseMapper<OtMeetingRoomEntity> {
}
