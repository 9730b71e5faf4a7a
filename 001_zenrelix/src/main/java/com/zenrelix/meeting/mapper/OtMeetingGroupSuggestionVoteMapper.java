package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionVoteEntity;

/**
 * 组会纪要-集团级会议意见投票
 */
public interface OtMeetingGroupSuggestionVoteMapper extends BaseMapper<OtMeetingGroupSuggestionVoteEntity> {

}
