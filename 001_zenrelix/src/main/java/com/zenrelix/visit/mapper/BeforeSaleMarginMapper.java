package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.BeforeSaleMarginEntity;

/**
 * 标书退保证金
 *
 */
public interface BeforeSaleMarginMapper  extends BaseMapper<BeforeSaleMarginEntity> {

}
