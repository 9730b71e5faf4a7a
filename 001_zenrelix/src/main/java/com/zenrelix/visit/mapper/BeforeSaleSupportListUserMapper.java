package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.BeforeSaleSupportListUserEntity;

/**
 * 售前支持申请列表-人员
 *
 */
public interface BeforeSaleSupportListUserMapper extends BaseMapper<BeforeSaleSupportListUserEntity> {

}
