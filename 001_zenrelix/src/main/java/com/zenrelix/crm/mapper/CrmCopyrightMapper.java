package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCopyrightEntity;

/**
 * 软件著作权
 *
 */
public interface CrmCopyrightMapper extends BaseMapper<CrmCopyrightEntity> {

}
