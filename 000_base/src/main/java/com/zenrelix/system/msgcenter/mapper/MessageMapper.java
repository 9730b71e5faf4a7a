package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.MessageEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 站内消息
 */
@Mapper
public interface MessageMapper extends BaseMapper<MessageEntity> {
}
