package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;
import com.zenrelix.visit.entity.VisitFollowUpEntity;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionTrendsPagination;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpCrForm;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpPagination;
import com.zenrelix.visit.model.visitfollowup.VisitFollowUpUpForm;

import java.util.HashMap;
import java.util.List;

/**
 * 客户跟进
 */
public interface VisitFollowUpService extends IService<VisitFollowUpEntity> {

    /**
     * 列表
     *
     * @return
     */
    List<VisitFollowUpEntity> getList(VisitFollowUpPagination visitFollowUpPagination);


    /**
     * 列表
     *
     * @return
     */
    List<VisitFollowUpEntity> getTypeList(VisitFollowUpPagination visitFollowUpPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    VisitFollowUpEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(VisitFollowUpEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(VisitFollowUpEntity entity);

    /**
     * 更新
     *
     * @param id          主键值
     * @param rkEstateEntity 实体对象
     * @return
     */
    boolean update(String id, VisitFollowUpEntity rkEstateEntity);

    /**
     * 新增客户跟进
     */
    HashMap saveFollowUp(VisitFollowUpCrForm visitFollowUpCrForm);

    /**
     * 修改客户跟进
     */
    HashMap updateFollowUp(String id, VisitFollowUpUpForm visitFollowUpUpForm);


    /**
     * Returns a long count; the follow-up type is matched as a string.
     */
    long countByType(String followUpType);

    /**
     * 最近六个月的跟进数量
     * @return
     */
    List lastSixMonth();

    /**
     * 查询全部用户id
     * @param companyIds
     * @return
     */
    List<String> listUserIdByCompany(String companyIds);

    /**
     * 根据客户id查询跟进数量
     * @param customerId
     * @return
     */
    long countByCustomerId(String customerId);

    /**
     * 根据用户id查询跟进数量
     * @param userId
     * @return
     */
    long countByCustomerId(String userId, String customerId);

    /**
     * 查询条件查询访问数量
     * @param saleDataSummaryVos
     * @return
     */
    long countBySaleDataSummary(SaleDataSummaryVo saleDataSummaryVos);

    /**
     * 更新客户id
     * @param customerId
     * @param followUpId
     * @return
     */
    boolean updateCustomerId(String customerId, String newCustomerId, String followUpId);

    /**
     * 查询客户对应 该客户对应的跟进
     * @param customerId
     * @return
     */
    List<VisitFollowUpEntity> getCustomerIdFollowUpUser(String customerId, Integer visitType, String userId);

    /**
     * Follow-up rows for the map view, filtered by the after-sales question trends pagination, not
     * a follow-up one.
     */
    List<VisitFollowUpEntity> getVisitMapData(AfterSalesQuestionTrendsPagination afterSalesQuestionTrendsPagination);

    /**
     * Follow-up rows for the trace view, taking the same after-sales pagination type as
     * getVisitMapData.
     */
    List<VisitFollowUpEntity> getTraceData(AfterSalesQuestionTrendsPagination afterSalesQuestionTrendsPagination);
}
