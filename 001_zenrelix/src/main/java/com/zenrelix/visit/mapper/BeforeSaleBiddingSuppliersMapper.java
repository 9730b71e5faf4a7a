package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.BeforeSaleBiddingSuppliersEntity;

/**
 * 售前标书-标中供应商
 *
 */
public interface BeforeSaleBiddingSuppliersMapper extends BaseMapper<BeforeSaleBiddingSuppliersEntity> {

}
