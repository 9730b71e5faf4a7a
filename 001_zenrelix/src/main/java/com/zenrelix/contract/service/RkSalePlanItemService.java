package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkSalePlanItemEntity;

/**
 * 年度工作计划(明细);
 * 
 */
public interface RkSalePlanItemService extends IService<RkSalePlanItemEntity> {



}
