package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesCommunicationRecordEntity;

/**
 * 沟通记录表
 *
 **/
public interface AfterSalesCommunicationRecordMapper extends BaseMapper<AfterSalesCommunicationRecordEntity> {
}
