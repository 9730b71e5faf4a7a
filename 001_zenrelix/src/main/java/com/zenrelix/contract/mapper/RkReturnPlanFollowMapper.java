package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkReturnPlanFollowEntity;

/**
 * <p>
 * 保证金追踪
 */
public interface RkReturnPlanFollowMapper extends BaseMapper<RkReturnPlanFollowEntity> {

}
