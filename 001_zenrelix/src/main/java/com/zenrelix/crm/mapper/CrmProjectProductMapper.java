package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmProjectProductEntity;

/**
 * 项目、产品关联关系
 *
 */
public interface CrmProjectProductMapper extends BaseMapper<CrmProjectProductEntity> {

}
