package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractProjectMemberEntity;

/**
 * 项目成员mapper
 *
 */
public interface RkContractProjectMemberMapper extends BaseMapper<RkContractProjectMemberEntity> {

}
