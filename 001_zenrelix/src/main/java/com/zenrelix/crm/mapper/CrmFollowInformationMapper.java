package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmFollowInformationEntity;

/**
 * 	跟进资料
 *
 */
public interface CrmFollowInformationMapper extends BaseMapper<CrmFollowInformationEntity> {
}
