package com.zenrelix.meeting.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meeting.entity.OtMeetingImportantWorkFileEntity;

/**
 * 重点工作-附件
 */
public interface OtMeetingImportantWorkFileMapper extends BaseMapper<OtMeetingImportantWorkFileEntity> {
}
