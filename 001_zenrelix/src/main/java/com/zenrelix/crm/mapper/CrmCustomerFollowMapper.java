package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerFollowEntity;

/**
 * 	客户跟进共有数据
 *
 */
public interface CrmCustomerFollowMapper extends BaseMapper<CrmCustomerFollowEntity> {
}
