package com.zenrelix.workitem.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workitem.entity.CrmWorkitemInnovateEntity;

/**
 * 创新点
 *
 */
public interface CrmWorkitemInnovateMapper extends BaseMapper<CrmWorkitemInnovateEntity> {

}
