package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.SaleConfirmIncomeEntity;

/**
 * 销售确认收入主表
 */
public interface SaleConfirmIncomeMapper extends BaseMapper<SaleConfirmIncomeEntity> {
}
