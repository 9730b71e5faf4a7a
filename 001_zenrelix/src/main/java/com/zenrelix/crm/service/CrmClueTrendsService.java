/*
 * Service for clue trend entries over MyBatis-Plus IService. It lists them by pagination, by
 * owning clue id or by type, and offers single-record CRUD plus a lookup driven by a visit
 * follow-up form.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmClueTrendsEntity;
import com.zenrelix.crm.model.crmcluetrends.CrmClueTrendsPagination;
import com.zenrelix.visit.model.rkMarketLog.VisitFollowUpForm;

import java.util.List;

public interface CrmClueTrendsService extends IService<CrmClueTrendsEntity> {
    List<CrmClueTrendsEntity> getList(CrmClueTrendsPagination crmClueTrendsPagination);

    List<CrmClueTrendsEntity> getListByClueId(String clueId);

    List<CrmClueTrendsEntity> getTypeList(CrmClueTrendsPagination crmClueTrendsPagination, String dataType);

    CrmClueTrendsEntity getInfo(String id);

    void delete(CrmClueTrendsEntity entity);

    void create(CrmClueTrendsEntity entity);

    boolean update(String id, CrmClueTrendsEntity entity);

    /**
     * Takes its filter from the visit module's follow-up form, so this service depends on that
     * package.
     */
    List<CrmClueTrendsEntity> getUserIdDate(VisitFollowUpForm followUpForm);
}
