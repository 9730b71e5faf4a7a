/*
 * Service contract for RkMarketLogEntity records, extending MyBatis-Plus IService. Writes come in
 * two styles: entity-based create and update, and form-based insert and updateMarket, which return
 * Boolean. Beyond CRUD, the interface merges already-loaded follow-up, clue-trend, stage-trend and
 * return-plan lists into one relevance object. It also produces project hour statistics both as a
 * list and as DownloadVO exports, and evaluates man-hours for a create form through
 * getExceedManHour and getExceedManHourTotality.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.contract.entity.RkReturnPlanFollowEntity;
import com.zenrelix.crm.entity.CrmClueTrendsEntity;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.visit.entity.RkMarketLogEntity;
import com.zenrelix.visit.entity.RkProjectReportingStageTrendsEntity;
import com.zenrelix.visit.entity.VisitFollowUpEntity;
import com.zenrelix.visit.model.RkMrketLogRelevanceListInfo;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCrForm;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogListVO;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogPagination;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogUpForm;
import com.zenrelix.visit.model.rkMarketLog.RkProjectHourStatisticsInfoVO;
import com.zenrelix.visit.model.rkMarketLog.VisitFollowUpForm;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public interface RkMarketLogService extends IService<RkMarketLogEntity> {

    List<RkMarketLogEntity> getList(RkMarketLogPagination pagination);

    List<RkMarketLogEntity> getTypeList(RkMarketLogPagination pagination,String type);

    /**
     * Declares the checked ParseException, which callers must catch or rethrow; getDateCount below
     * declares the same.
     */
    List<RkMarketLogEntity> getDateTime() throws ParseException;

    /**
     * 信息
     *
     * @param id 主键
     *
     */
    RkMarketLogEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     *
     */
    void delete(RkMarketLogEntity entity);

    void create(RkMarketLogEntity entity);

    boolean update(String id,RkMarketLogEntity entity);

    List<VisitFollowUpEntity> getVisitInfo(VisitFollowUpForm followUpForm);

    List<CrmProductRelationEntity> getProjectInfo(String customerId);

    /**
     * Unlike create, insert takes the create form and declares a general Exception. Its Boolean
     * result is a wrapper type, so compare it with Boolean.TRUE instead of unboxing it, which
     * would fail on null.
     */
    Boolean insert(RkMarketLogCrForm rkMarketLogCrForm)throws Exception;

    Boolean updateMarket(String id,RkMarketLogUpForm rkMarketLogUpForm);

    /**
     * selectProjectHourStatisticsList and both export methods take the same RkMarketLogPagination
     * type.
     */
    List<RkProjectHourStatisticsInfoVO> selectProjectHourStatisticsList(RkMarketLogPagination pagination);

    DownloadVO exportProjectHourStatistics(RkMarketLogPagination pagination);

    long countByProjectId(String projectId);

    List<VisitFollowUpEntity> getVisitDateInfo(VisitFollowUpForm followUpForm);

    /**
     * Takes four lists that the caller has already loaded, rather than an id: visit follow-ups,
     * clue trends, project stage trends and return plan follow-ups. It combines them into one
     * RkMrketLogRelevanceListInfo. The follow-up list can come from getVisitInfo or
     * getVisitDateInfo.
     */
    RkMrketLogRelevanceListInfo getRelevanceData(List<VisitFollowUpEntity> visitData,List<CrmClueTrendsEntity> clueTrendsEntityList,List<RkProjectReportingStageTrendsEntity> projectReportingStageTrendsEntityList,List<RkReturnPlanFollowEntity> returnPlanFollowEntityList);

    DownloadVO exportProjectHourStatisticsDetail(RkMarketLogPagination pagination);

    RkMarketLogListVO detailInfo(RkMarketLogEntity entity);

    /**
     * Takes a single Date and returns a boolean result for that day.
     */
    boolean everydayTotal(Date date);

    List<RkMarketLogEntity> getByManHourList(RkMarketLogPagination pagination);

    int getDateCount() throws ParseException;

    /**
     * getExceedManHour gives a yes-or-no answer for a create form, while getExceedManHourTotality
     * returns a BigDecimal amount for the same form.
     */
    boolean getExceedManHour(RkMarketLogCrForm crForm);

    BigDecimal getExceedManHourTotality(RkMarketLogCrForm crForm);
}
