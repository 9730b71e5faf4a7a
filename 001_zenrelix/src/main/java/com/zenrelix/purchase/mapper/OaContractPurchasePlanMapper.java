/*
 * MyBatis-Plus mapper that gives OaContractPurchasePlanEntity the CRUD and query methods inherited
 * from BaseMapper.
 */
package com.zenrelix.purchase.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;

public interface OaContractPurchasePlanMapper extends BaseMapper<OaContractPurchasePlanEntity> {
}
