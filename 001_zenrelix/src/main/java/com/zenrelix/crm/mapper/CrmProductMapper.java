package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmProductEntity;

/**
 * 产品
 *
 */
public interface CrmProductMapper extends BaseMapper<CrmProductEntity> {

}
