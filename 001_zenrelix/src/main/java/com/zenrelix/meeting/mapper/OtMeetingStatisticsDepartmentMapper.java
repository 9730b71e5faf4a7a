package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;

/**
 * 部门统计
 */
public interface OtMeetingStatisticsDepartmentMapper extends BaseMapper<OtMeetingStatisticsDepartmentEntity> {
}
