package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmFileEntity;

/**
 * 标书信息
 *
 */
public interface CrmFileMapper extends BaseMapper<CrmFileEntity> {

}
