package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmproductsuggestionhistoryEntity;

/**
 * 配齐建议历史表
 *
 */
public interface CrmproductsuggestionhistoryMapper extends BaseMapper<CrmproductsuggestionhistoryEntity> {

}
