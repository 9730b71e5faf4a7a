package com.zenrelix.supplier.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.supplier.entity.SupplierEvaluationEntity;

/**
 * 供应商评估
 *
 */
public interface SupplierEvaluationMapper extends BaseMapper<SupplierEvaluationEntity>{

}
