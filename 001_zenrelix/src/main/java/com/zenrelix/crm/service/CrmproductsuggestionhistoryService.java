/*
 * MyBatis-Plus service for CrmproductsuggestionhistoryEntity rows; it adds no methods beyond the
 * inherited IService operations.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmproductsuggestionhistoryEntity;

public interface CrmproductsuggestionhistoryService extends IService<CrmproductsuggestionhistoryEntity> {
}
