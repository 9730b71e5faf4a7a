package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesInspectTaskEntity;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectCustomerDTO;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectCustomerQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectResultSummaryQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectResultSummaryVO;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectStatisticsSummaryQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectStatisticsSummaryVO;

import java.util.List;

/**
 * 售后客户巡检任务
 *
 **/
public interface AfterSalesInspectTaskMapper extends BaseMapper<AfterSalesInspectTaskEntity> {

    /**
     * 任务完成率
     * @param query
     * @return
     */
    List<InspectStatisticsSummaryVO> statisticsSummary(InspectStatisticsSummaryQuery query);

    /**
     * 人员排行
     * @param query
     * @return
     */
    List<InspectStatisticsSummaryVO> statisticsUserSummary(InspectStatisticsSummaryQuery query);

    /**
     * 达成统计
     * @param query
     * @return
     */
    List<InspectResultSummaryVO> resultSummary(InspectResultSummaryQuery query);

    /**
     * 管户巡检联表查询
     * @param query
     * @return
     */
    List<InspectCustomerDTO> selectCustomerInspect(InspectCustomerQuery query);
}
