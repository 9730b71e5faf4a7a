package com.zenrelix.supplier.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.supplier.entity.SupplierEvaluationTemplateEntity;

/**
 * 【供应商评估】评估模板
 *
 */
public interface SupplierEvaluationTemplateMapper extends BaseMapper<SupplierEvaluationTemplateEntity>{

}
