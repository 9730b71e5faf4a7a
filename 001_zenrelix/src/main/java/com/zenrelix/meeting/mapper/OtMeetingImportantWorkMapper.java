/*
 * MyBatis-Plus mapper whose inherited BaseMapper methods give CRUD access to
 * OtMeetingImportantWorkEntity rows.
 */
package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingImportantWorkEntity;

public interface OtMeetingImportantWorkMapper extends BaseMapper<OtMeetingImportantWorkEntity> {
}
