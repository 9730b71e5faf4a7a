package com.zenrelix.supplier.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.supplier.entity.SupplierEvaluationIndicatorEntity;

/**
 * 【供应商评估】评估指标
 *
 */
public interface SupplierEvaluationIndicatorMapper extends BaseMapper<SupplierEvaluationIndicatorEntity>{

}
