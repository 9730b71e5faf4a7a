/*
 * MyBatis-Plus mapper whose inherited BaseMapper methods give CRUD access to
 * OtMeetingImportantWorkMonthEntity rows.
 */
package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingImportantWorkMonthEntity;

public interface OtMeetingImportantWorkMonthMapper extends BaseMapper<OtMeetingImportantWorkMonthEntity> {
}
