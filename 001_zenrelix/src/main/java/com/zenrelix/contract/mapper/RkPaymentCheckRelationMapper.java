package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkPaymentCheckRelationEntity;

/**
 * 立项关联阶段绩效表
 *
 */
public interface RkPaymentCheckRelationMapper extends BaseMapper<RkPaymentCheckRelationEntity> {

}
