package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.mapper.MessageTemplateMapper;
import com.zenrelix.system.base.service.MessageTemplateService;
import org.springframework.stereotype.Service;

/**
 * 实现
 */
@Service
public class MessageTemplateServiceImpl extends ServiceImpl<MessageTemplateMapper, MessageTemplateEntity> implements MessageTemplateService {
}
