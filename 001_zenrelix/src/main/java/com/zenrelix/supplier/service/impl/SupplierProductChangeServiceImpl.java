package com.zenrelix.supplier.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.supplier.entity.SupplierProductChangeEntity;
import com.zenrelix.supplier.mapper.SupplierProductChangeMapper;
import com.zenrelix.supplier.service.SupplierProductChangeService;

import org.springframework.stereotype.Service;

/**
 * 产品信息变更记录
 */
@Service
public class SupplierProductChangeServiceImpl extends ServiceImpl<SupplierProductChangeMapper, SupplierProductChangeEntity> implements SupplierProductChangeService {

}
