package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingSignEntity;

/**
 * 会议签到
 */
public interface OtMeetingSignMapper extends BaseMapper<OtMeetingSignEntity> {

}
