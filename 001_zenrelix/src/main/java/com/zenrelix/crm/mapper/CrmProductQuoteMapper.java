package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmProductQuoteEntity;

/**
 * 报价表关联表
 *
 */
public interface CrmProductQuoteMapper extends BaseMapper<CrmProductQuoteEntity> {

}
