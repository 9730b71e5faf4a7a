package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicEntity;

/**
 * 电回问题数据
 *
 **/
public interface AfterSalesTelephoneTaskTopicMapper extends BaseMapper<AfterSalesTelephoneTaskTopicEntity> {
}
