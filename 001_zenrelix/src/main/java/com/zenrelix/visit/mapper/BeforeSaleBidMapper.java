package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.BeforeSaleBidEntity;

/**
 * 标书基本信息
 *
 */
public interface BeforeSaleBidMapper extends BaseMapper<BeforeSaleBidEntity> {

}
