/*
 * Mapper for sales bonus summary rows, adding one batch update keyed by a list of ids bound as
 * idList.
 */
package com.zenrelix.bonus.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.bonus.entity.SaleBonusSummaryEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 销售提成汇总
 */
@Mapper
public interface SaleBonusSummaryMapper extends BaseMapper<SaleBonusSummaryEntity> {
    void updateSummaryData(@Param("idList") List<String> idList);
}
