package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmproductsuggestionEntity;

/**
 * 配齐建议
 *
 */
public interface CrmproductsuggestionMapper extends BaseMapper<CrmproductsuggestionEntity> {

}
