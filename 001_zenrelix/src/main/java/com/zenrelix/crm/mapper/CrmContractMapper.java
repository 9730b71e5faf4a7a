package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmContractEntity;

/**
 * 合同管理
 *
 */
public interface CrmContractMapper extends BaseMapper<CrmContractEntity> {

}
