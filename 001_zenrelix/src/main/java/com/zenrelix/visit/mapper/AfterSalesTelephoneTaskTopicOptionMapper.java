package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicOptionEntity;

/**
 * 电回问题数据选项
 *
 **/
public interface AfterSalesTelephoneTaskTopicOptionMapper extends BaseMapper<AfterSalesTelephoneTaskTopicOptionEntity> {
}
