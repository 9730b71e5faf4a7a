/*
 * Adds nothing beyond the generic MyBatis-Plus IService CRUD for this relation entity.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectStartProductRelationEntity;

public interface RkProjectStartProductRelationService extends IService<RkProjectStartProductRelationEntity>{
}
