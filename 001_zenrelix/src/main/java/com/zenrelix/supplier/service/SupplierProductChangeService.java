package com.zenrelix.supplier.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.supplier.entity.SupplierProductChangeEntity;

/**
 * 产品信息变更记录
 */
public interface SupplierProductChangeService extends IService<SupplierProductChangeEntity> {

}
