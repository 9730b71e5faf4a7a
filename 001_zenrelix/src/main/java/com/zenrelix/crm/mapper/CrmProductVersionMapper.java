package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmProductVersionEntity;

/**
 * 产品版本
 *
 */
public interface CrmProductVersionMapper extends BaseMapper<CrmProductVersionEntity> {

}
