/*
 * Data access for sales bonus audit item rows: BaseMapper supplies generic CRUD, and the declared
 * methods bind to custom statements for grouped summaries, overall totals and lookups by bonus id.
 */
package com.zenrelix.bonus.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemModel;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemPagination;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 销售提成记录
 */
@Mapper
public interface SaleBonusAuditItemMapper extends BaseMapper<SaleBonusAuditItemEntity> {
    /**
     * The pagination object is the sole parameter, so the statement reads its properties directly
     * by name.
     */
    List<SaleBonusAuditItemModel> summaryGroupByUserAndType(SaleBonusAuditItemPagination pagination);

    List<SaleBonusAuditItemModel> summaryGroupByUser(SaleBonusAuditItemPagination pagination);

    /**
     * 计算数据汇总(汇总数据)
     */
    SaleBonusAuditItemModel summaryData(SaleBonusAuditItemPagination pagination);

    List<SaleBonusAuditItemEntity> queryByBonusId(@Param("bonusId") String bonusId);

    /**
     * Binding the wrapper as ew lets the statement insert the wrapper's conditions through the
     * MyBatis-Plus wrapper placeholder.
     */
    List<SaleBonusAuditItemModel> getSummaryList(@Param("ew") QueryWrapper<SaleBonusAuditItemEntity> queryWhereFragment);

    SaleBonusAuditItemModel countSummaryData(@Param("ew") QueryWrapper<SaleBonusAuditItemEntity> queryWhereFragment);
}
