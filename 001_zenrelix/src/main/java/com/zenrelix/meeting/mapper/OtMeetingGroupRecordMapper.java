package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingGroupRecordEntity;

/**
 * 组会纪要-集团级会议纪要详情
 *
 */
public interface OtMeetingGroupRecordMapper extends BaseMapper<OtMeetingGroupRecordEntity> {
}
