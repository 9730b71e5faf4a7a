package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerRemarkEntity;

/**
 * 客户备注信息表
 *
 */
public interface CrmCustomerRemarkMapper extends BaseMapper<CrmCustomerRemarkEntity> {

}
