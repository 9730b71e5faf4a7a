package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.OaProjectPlanDetailApplyEntity;

/**
 *
 * 项目子表
 */
public interface OaProjectPlanDetailApplyMapper extends BaseMapper<OaProjectPlanDetailApplyEntity> {

}
