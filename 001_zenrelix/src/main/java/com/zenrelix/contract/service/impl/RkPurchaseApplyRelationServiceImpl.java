package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.contract.entity.RkPurchaseApplyRelationEntity;
import com.zenrelix.contract.mapper.RkPurchaseApplyRelationMapper;
import com.zenrelix.contract.service.RkPurchaseApplyRelationService;

import org.springframework.stereotype.Service;

/**
 * 合同采购申请表
 *
 */
@Service
public class RkPurchaseApplyRelationServiceImpl extends ServiceImpl<RkPurchaseApplyRelationMapper, RkPurchaseApplyRelationEntity> implements RkPurchaseApplyRelationService {

}
