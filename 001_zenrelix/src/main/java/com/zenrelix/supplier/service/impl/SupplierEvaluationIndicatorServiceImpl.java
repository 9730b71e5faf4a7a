package com.zenrelix.supplier.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.supplier.entity.SupplierEvaluationIndicatorEntity;
import com.zenrelix.supplier.mapper.SupplierEvaluationIndicatorMapper;
import com.zenrelix.supplier.service.SupplierEvaluationIndicatorService;

import org.springframework.stereotype.Service;

/**
 * 供应商评价指标
 */
@Service
public class SupplierEvaluationIndicatorServiceImpl extends ServiceImpl<SupplierEvaluationIndicatorMapper, SupplierEvaluationIndicatorEntity> implements SupplierEvaluationIndicatorService {

}
