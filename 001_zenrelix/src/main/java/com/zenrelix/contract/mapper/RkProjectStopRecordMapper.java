package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectStopRecordEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 项目停启记录
 *
 */
@Mapper
public interface RkProjectStopRecordMapper extends BaseMapper<RkProjectStopRecordEntity> {
}
