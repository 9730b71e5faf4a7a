package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCompetitorEntity;

/**
 * 竞争对手
 *
 */
public interface CrmCompetitorMapper extends BaseMapper<CrmCompetitorEntity> {

}
