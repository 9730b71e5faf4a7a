package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectStartThirdEntity;

/**
 * 项目关单提交--第三方项目
 *
 */
public interface RkProjectStartThirdMapper extends BaseMapper<RkProjectStartThirdEntity> {



}
