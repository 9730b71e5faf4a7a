package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.OaProjectPlanApplyEntity;

/**
 *
 * 商机项目子表
 */
public interface OaProjectPlanApplyMapper extends BaseMapper<OaProjectPlanApplyEntity> {

}
