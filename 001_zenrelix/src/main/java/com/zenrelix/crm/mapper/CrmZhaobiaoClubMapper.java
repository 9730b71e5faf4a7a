package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmZhaobiaoClubEntity;

/**
 * 招标俱乐部
 */
public interface CrmZhaobiaoClubMapper extends BaseMapper<CrmZhaobiaoClubEntity> {

}
