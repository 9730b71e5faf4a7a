package com.zenrelix.supplier.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.supplier.entity.SupplierProductEntity;
import com.zenrelix.supplier.mapper.SupplierProductMapper;
import com.zenrelix.supplier.service.SupplierProductService;

import org.springframework.stereotype.Service;

/**
 * 产品信息
 */
@Service
public class SupplierProductServiceImpl extends ServiceImpl<SupplierProductMapper, SupplierProductEntity> implements SupplierProductService {

}
