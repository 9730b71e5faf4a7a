package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingGroupEntity;

/**
 * 组会纪要-集团级会议维护
 */
public interface OtMeetingGroupMapper extends BaseMapper<OtMeetingGroupEntity> {
}
