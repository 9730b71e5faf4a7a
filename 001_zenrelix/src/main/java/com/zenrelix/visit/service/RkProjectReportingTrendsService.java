/*
 * Service contract for RkProjectReportingTrendsEntity records, extending MyBatis-Plus IService
 * with paginated lists, single-record CRUD, a many-argument create and a multi-record lookup.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.RkProjectReportingTrendsEntity;
import com.zenrelix.visit.model.rkprojectreportingtrends.RkProjectReportingTrendsPagination;

import java.util.List;

public interface RkProjectReportingTrendsService extends IService<RkProjectReportingTrendsEntity> {

    List<RkProjectReportingTrendsEntity> getList(RkProjectReportingTrendsPagination pagination);

    List<RkProjectReportingTrendsEntity> getTypeList(RkProjectReportingTrendsPagination pagination,String type);

    RkProjectReportingTrendsEntity getInfo(String id);

    void delete(RkProjectReportingTrendsEntity entity);

    void create(RkProjectReportingTrendsEntity entity);

    boolean update(String id,RkProjectReportingTrendsEntity entity);

    /**
     * Takes ten positional arguments, six Strings followed by four Integers. Arguments of the same
     * type can be swapped without a compile error, so keep the order remark, userId, tid,
     * operationType, beforeUpdate, afterUpdate, then the four Integer type values.
     */
    void createTrends(String remark,String userId,String tid,String operationType,String beforeUpdate,String afterUpdate,Integer procedureType,Integer priceDataType,Integer saleStageType,Integer billNumberType);

    /**
     * Takes a list of reporting ids plus a copyType string, so trends for several reporting
     * records come back in one call.
     */
    List<RkProjectReportingTrendsEntity> listByReportingId(List<String> reportingId,String copyType);
}
