package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingGroupLogEntity;

/**
 * 组会纪要-集团级会议纪要
 */
public interface OtMeetingGroupLogMapper extends BaseMapper<OtMeetingGroupLogEntity> {

}
