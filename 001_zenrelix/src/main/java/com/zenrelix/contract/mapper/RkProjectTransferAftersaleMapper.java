package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectTransferAftersaleEntity;

/**
 *
 *项目转售后
 */
public interface RkProjectTransferAftersaleMapper extends BaseMapper<RkProjectTransferAftersaleEntity> {



}
