package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmzhaobiaosettingEntity;

/**
 * 标讯信息设置
 *
 */
public interface CrmzhaobiaosettingMapper extends BaseMapper<CrmzhaobiaosettingEntity> {

}
