package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.contract.entity.RkSalePlanItemEntity;
import com.zenrelix.contract.mapper.RkSalePlanItemMapper;
import com.zenrelix.contract.service.RkSalePlanItemService;

import org.springframework.stereotype.Service;

/**
 * 销售计划明细 服务实现类
 *
 */
@Service
public class RkSalePlanItemServiceImpl extends ServiceImpl<RkSalePlanItemMapper, RkSalePlanItemEntity> implements RkSalePlanItemService {

}
