/*
 * Clue mapper that adds one statistics query to the BaseMapper CRUD methods.
 */
package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmClueInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 线索信息
 *
 */
public interface CrmClueInfoMapper extends BaseMapper<CrmClueInfoEntity> {
    List getStatisticsSale(@Param("startDate") String startDate,@Param("endDate")String endDate,@Param("userIdLit")List<String> userIdLit);
}
