package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionEntity;

/**
 * 组会纪要-集团级会议意见
 */
public interface OtMeetingGroupSuggestionMapper extends BaseMapper<OtMeetingGroupSuggestionEntity> {

}
