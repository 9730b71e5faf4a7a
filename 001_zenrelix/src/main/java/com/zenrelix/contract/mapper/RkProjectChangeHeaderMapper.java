package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectChangeHeaderEntity;

/**
 * 项目计划变更表
 *
 */
public interface RkProjectChangeHeaderMapper extends BaseMapper<RkProjectChangeHeaderEntity> {

}
