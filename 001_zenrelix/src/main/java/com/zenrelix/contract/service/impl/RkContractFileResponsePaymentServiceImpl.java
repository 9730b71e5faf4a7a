/*
 * Exposes the standard MyBatis-Plus CRUD operations for RkContractFileResponsePaymentEntity
 * through RkContractFileResponsePaymentMapper, adding no methods of its own beyond what
 * ServiceImpl inherits.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.contract.entity.RkContractFileResponsePaymentEntity;
import com.zenrelix.contract.mapper.RkContractFileResponsePaymentMapper;
import com.zenrelix.contract.service.RkContractFileResponsePaymentService;

import org.springframework.stereotype.Service;

@Service
public class RkContractFileResponsePaymentServiceImpl extends ServiceImpl<RkContractFileResponsePaymentMapper, RkContractFileResponsePaymentEntity> implements RkContractFileResponsePaymentService {
}
