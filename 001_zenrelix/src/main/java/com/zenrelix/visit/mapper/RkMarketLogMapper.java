/*
 * Adds four custom queries to the inherited MyBatis-Plus CRUD for RkMarketLogEntity. Each one
 * takes a single RkMarketLogPagination as its filter and returns a list of
 * RkProjectHourStatisticsInfoVO rows.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.RkMarketLogEntity;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogPagination;
import com.zenrelix.visit.model.rkMarketLog.RkProjectHourStatisticsInfoVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RkMarketLogMapper extends BaseMapper<RkMarketLogEntity> {

    List<RkProjectHourStatisticsInfoVO> selectProjectHourDetailStatisticsList(@Param("assetsModel") RkMarketLogPagination model);

    List<RkProjectHourStatisticsInfoVO> selectProjectHourSelfAggregateList(@Param("assetsModel") RkMarketLogPagination model);

    List<RkProjectHourStatisticsInfoVO> selectProjectHourStatisticsAggregateList(@Param("assetsModel") RkMarketLogPagination assetsModel);

    List<RkProjectHourStatisticsInfoVO> selectProjectData(@Param("assetsModel") RkMarketLogPagination assetsModel);
}
