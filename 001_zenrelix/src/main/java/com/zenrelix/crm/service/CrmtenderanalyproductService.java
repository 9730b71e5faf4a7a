/*
 * MyBatis-Plus service for CrmtenderanalyproductEntity rows, adding nothing beyond the inherited
 * IService operations.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmtenderanalyproductEntity;

public interface CrmtenderanalyproductService extends IService<CrmtenderanalyproductEntity> {
}
