package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractProjectEntity;

import org.springframework.stereotype.Repository;

/**
 * 项目信息mapper
 *
 */
@Repository
public interface RkContractProjectMapper extends BaseMapper<RkContractProjectEntity> {
}
