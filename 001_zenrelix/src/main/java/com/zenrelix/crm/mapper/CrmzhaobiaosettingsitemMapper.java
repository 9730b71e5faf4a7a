package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmzhaobiaosettingsitemEntity;

/**
 * 标讯分析项设置
 *
 */
public interface CrmzhaobiaosettingsitemMapper extends BaseMapper<CrmzhaobiaosettingsitemEntity> {

}
