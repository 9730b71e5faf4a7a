/*
 * Extends the inherited CRUD for RkProjectReportingEntity with three custom queries. The dates are
 * passed as plain Strings, so their format must match what the statements compare against.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.RkProjectReportingEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RkProjectReportingMapper extends BaseMapper<RkProjectReportingEntity> {

    List<RkProjectReportingEntity> getNeedToWarnList(@Param("endDate") String endDate,
    @Param("userId") String userId);

    List<RkProjectReportingEntity> getNeedToWarnListGroupBy(@Param("endDate") String endDate,
    @Param("userId") String userId);

    /**
     * The raw List gives callers no element type, and the list binds under the name userIdLit,
     * which the statement must use as spelled.
     */
    List getReportingTransform(@Param("startDate") String  startDate, @Param("endDate") String endDate, @Param("userIdLit") List<String> userIdLit);
}
