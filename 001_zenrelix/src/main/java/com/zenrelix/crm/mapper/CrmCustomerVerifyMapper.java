package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerVerifyEntity;

/**
 * 客户验证及日志
 *
 */
public interface CrmCustomerVerifyMapper extends BaseMapper<CrmCustomerVerifyEntity> {

}
