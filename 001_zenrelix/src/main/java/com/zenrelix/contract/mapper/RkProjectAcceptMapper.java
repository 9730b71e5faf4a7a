package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectAcceptEntity;

/***
 * 合同项目验收表
 */
public interface RkProjectAcceptMapper extends BaseMapper<RkProjectAcceptEntity> {

}
