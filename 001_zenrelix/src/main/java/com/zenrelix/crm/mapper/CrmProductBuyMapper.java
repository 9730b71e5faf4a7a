package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmProductBuyEntity;

/**
 * 	购买产品
 *
 */
public interface CrmProductBuyMapper extends BaseMapper<CrmProductBuyEntity> {

}
