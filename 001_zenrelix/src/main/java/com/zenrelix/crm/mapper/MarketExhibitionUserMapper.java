package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.MarketExhibitionUserEntity;

/**
 * 展会参与人员表
 *
 */
public interface MarketExhibitionUserMapper extends BaseMapper<MarketExhibitionUserEntity> {

}
