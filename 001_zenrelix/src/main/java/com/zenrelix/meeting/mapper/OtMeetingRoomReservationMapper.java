package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingRoomReservationEntity;

/**
 * 会议基础信息
 *
 */
public interface OtMeetingRoomReservationMapper extends BaseMapper<OtMeetingRoomReservationEntity> {
}
