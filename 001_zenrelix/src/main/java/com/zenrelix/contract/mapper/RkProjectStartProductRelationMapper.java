package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectStartProductRelationEntity;

/**
 * 项目关单提交-销售产品清单
 *
 */
public interface RkProjectStartProductRelationMapper extends BaseMapper<RkProjectStartProductRelationEntity> {

}
