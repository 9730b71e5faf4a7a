package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerLogsEntity;

/**
 * 客户验证拜访数据（快照数据）
 *
 */
public interface CrmCustomerLogsMapper extends BaseMapper<CrmCustomerLogsEntity> {

}
