/*
 * MyBatis-Plus service for CrmProjectProductEntity rows, using only the inherited generic CRUD.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmProjectProductEntity;

public interface CrmProjectProductService extends IService<CrmProjectProductEntity> {


}
