package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmProductBuyCategoryEntity;

/**
 * 	购买产品型号
 *
 */
public interface CrmProductBuyCategoryMapper extends BaseMapper<CrmProductBuyCategoryEntity> {

}
