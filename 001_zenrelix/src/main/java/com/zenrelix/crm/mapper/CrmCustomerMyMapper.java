/*
 * Gives CrmCustomerMyEntity the generic CRUD methods of MyBatis-Plus BaseMapper.
 */
package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerMyEntity;

public interface CrmCustomerMyMapper extends BaseMapper<CrmCustomerMyEntity> {

}
