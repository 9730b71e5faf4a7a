package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * Mapper
 */
@Mapper
public interface MessageTemplateMapper extends BaseMapper<MessageTemplateEntity> {
}
