package com.zenrelix.supplier.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.supplier.entity.SupplierEvaluationIndicatorEntity;

/**
 * 供应商评价指标
 */
public interface SupplierEvaluationIndicatorService extends IService<SupplierEvaluationIndicatorEntity> {

}
