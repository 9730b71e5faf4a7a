/*
 * MyBatis mapper for after-sales question rows: BaseMapper supplies CRUD, and three extra methods
 * run mapped statements of the same name.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuesitonStatisticsSummaryQuery;
import com.zenrelix.visit.model.aftersalesquestion.QuestionSstatisticsSummaryVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface AfterSalesQuestionMapper extends BaseMapper<AfterSalesQuestionEntity> {

    List<QuestionSstatisticsSummaryVO> statisticsSummary(AfterSalesQuesitonStatisticsSummaryQuery query);

    List<QuestionSstatisticsSummaryVO> statisticsTypeSummary(AfterSalesQuesitonStatisticsSummaryQuery query);

    List<AfterSalesQuestionEntity> getListByEnabledMarkAndBeforeTime(@Param("enabledMark") String enabledMark,
                                                                     @Param("isResolved") Integer isResolved, @Param("time") String time);
}
