package com.zenrelix.supplier.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.supplier.entity.SupplierProductEntity;

/**
 * 供应商产品
 */
public interface SupplierProductService extends IService<SupplierProductEntity> {

}
