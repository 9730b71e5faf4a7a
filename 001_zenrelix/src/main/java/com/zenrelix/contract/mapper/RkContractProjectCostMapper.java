package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractProjectCostEntity;

import org.springframework.stereotype.Repository;

/**
 * 其他费用信息mapper
 *
 */
@Repository
public interface RkContractProjectCostMapper extends BaseMapper<RkContractProjectCostEntity> {
}
