package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmtenderanalyEntity;

/**
 *  产品标讯分析
 *
 */
public interface CrmtenderanalyMapper extends BaseMapper<CrmtenderanalyEntity> {

}
