/*
 * Gives CrmCustomerUserPointsEntity the generic BaseMapper CRUD methods, with no custom queries.
 */
package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerUserPointsEntity;

public interface CrmCustomerUserPointsMapper extends BaseMapper<CrmCustomerUserPointsEntity> {

}
