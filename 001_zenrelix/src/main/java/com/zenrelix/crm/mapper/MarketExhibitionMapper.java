/*
 * MyBatis-Plus mapper giving generic CRUD for exhibition entities, with no custom queries.
 */
package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.MarketExhibitionEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * Lets MyBatis mapper scanning register this interface.
 */
@Mapper
public interface MarketExhibitionMapper extends BaseMapper<MarketExhibitionEntity> {
}
