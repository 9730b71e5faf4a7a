package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkSaleCompanyPersonEntity;

/**
 * 个人维度销售计划人员表
 *
 */
public interface RkSaleCompanyPersonMapper extends BaseMapper<RkSaleCompanyPersonEntity> {
}
