package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmResearchDemonstrationEntity;

/**
 * 产品研发与演示
 *
 */
public interface CrmResearchDemonstrationMapper extends BaseMapper<CrmResearchDemonstrationEntity> {

}
