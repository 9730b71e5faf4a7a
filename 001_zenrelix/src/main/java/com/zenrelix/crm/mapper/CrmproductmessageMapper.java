package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmproductmessageEntity;

/**
 * 产品消息表
 *
 */
public interface CrmproductmessageMapper extends BaseMapper<CrmproductmessageEntity> {

}
