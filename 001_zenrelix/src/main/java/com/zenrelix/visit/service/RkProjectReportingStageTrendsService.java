/*
 * Service contract for stage trend entries of a project reporting record, extending MyBatis-Plus
 * IService. Entries can be listed through pagination, by reporting record, or by reporting record
 * and Integer type. saveTrends takes a create form and returns a raw HashMap. getUserIdDate reuses
 * the market log's VisitFollowUpForm and returns the entity type that
 * RkMarketLogService.getRelevanceData accepts.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.RkProjectReportingStageTrendsEntity;
import com.zenrelix.visit.model.rkMarketLog.VisitFollowUpForm;
import com.zenrelix.visit.model.rkprojectreportingstagetrends.RkProjectReportingStageTrendsCrForm;
import com.zenrelix.visit.model.rkprojectreportingstagetrends.RkProjectReportingStageTrendsPagination;

import java.util.HashMap;
import java.util.List;

public interface RkProjectReportingStageTrendsService extends IService<RkProjectReportingStageTrendsEntity> {

    List<RkProjectReportingStageTrendsEntity> getList(RkProjectReportingStageTrendsPagination pagination);

    List<RkProjectReportingStageTrendsEntity> getTypeList(RkProjectReportingStageTrendsPagination pagination,String type);

    RkProjectReportingStageTrendsEntity getInfo(String id);

    void delete(RkProjectReportingStageTrendsEntity entity);

    void create(RkProjectReportingStageTrendsEntity entity);

    boolean update(String id,RkProjectReportingStageTrendsEntity entity);

    List<RkProjectReportingStageTrendsEntity> getListByReporting(RkProjectReportingStageTrendsPagination pagination);

    List<RkProjectReportingStageTrendsEntity> getListByReportingAndType(String reportingId, Integer type);

    /**
     * Returns a raw HashMap, so the compiler checks neither its keys nor its value types.
     */
    HashMap saveTrends(RkProjectReportingStageTrendsCrForm entity);

    List<RkProjectReportingStageTrendsEntity> getUserIdDate(VisitFollowUpForm form);
}
