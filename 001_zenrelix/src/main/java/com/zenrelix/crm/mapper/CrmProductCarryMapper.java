package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmProductCarryEntity;

/**
 * 携带产品信息
 *
 */
public interface CrmProductCarryMapper extends BaseMapper<CrmProductCarryEntity> {

}
