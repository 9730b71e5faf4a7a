package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.BeforeSaleSupportListTrendsEntity;

/**
 * 售前支持申请动态
 *
 */
public interface BeforeSaleSupportListTrendsMapper extends BaseMapper<BeforeSaleSupportListTrendsEntity> {

}
