package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectProductEntity;

/**
 * 项目产品配比表
 *
 */
public interface RkProjectProductMapper extends BaseMapper<RkProjectProductEntity> {



}
