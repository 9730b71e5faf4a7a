package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmProductUserEntity;

/**
 * 维护人员列表
 *
 */
public interface CrmProductUserMapper extends BaseMapper<CrmProductUserEntity> {

}
