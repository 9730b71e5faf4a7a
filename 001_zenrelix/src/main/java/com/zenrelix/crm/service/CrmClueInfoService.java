/*
 * Service for sales clue records over MyBatis-Plus IService. It covers paged and typed listing,
 * single-record CRUD and a workflow-linked enable-mark update. It also has form-driven follow,
 * assign and nullify actions, and counts, amount totals and sales statistics built from a
 * pagination filter.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmClueInfoEntity;
import com.zenrelix.crm.model.crmclueinfo.CrmClueAssignUpForm;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoPagination;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoUpForm;
import com.zenrelix.crm.model.crmclueinfo.CrmClueNullifyUpForm;
import com.zenrelix.crm.model.crmclueinfo.StatisticsSalePagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.math.BigDecimal;
import java.util.List;

public interface CrmClueInfoService extends IService<CrmClueInfoEntity> {

    List<CrmClueInfoEntity> getList(CrmClueInfoPagination crmClueInfoPagination);

    List<CrmClueInfoEntity> getTypeList(CrmClueInfoPagination crmClueInfoPagination, String dataType);

    CrmClueInfoEntity getInfo(String id);

    void delete(CrmClueInfoEntity entity);

    void create(CrmClueInfoEntity entity);

    /**
     * Unlike create and delete, reports its outcome as a boolean.
     */
    boolean update(String id, CrmClueInfoEntity entity);

    /**
     * Receives a workflow FlowModel together with the new enable mark, so the status change can
     * carry flow-engine context.
     */
    boolean updateEnableMarkById(String id, Integer enableMark, FlowModel flowModel);

    void follow(CrmClueInfoUpForm crmClueInfoUpForm);

    void assign(CrmClueAssignUpForm crmClueAssignUpForm);

    void nullify(CrmClueNullifyUpForm crmClueNullifyUpForm);

    void updateByReporting(String id, String reporting);

    long countByState(CrmClueInfoPagination crmClueInfoPagination);

    /**
     * Returns BigDecimal, so summed amounts keep exact decimal values instead of floating-point
     * rounding.
     */
    BigDecimal countAmount(CrmClueInfoPagination crmClueInfoPagination);

    /**
     * 用户超过指定天数未跟进的线索
     *
     * @param userId 用户id
     * @param day    跟进周期(天数)
     * @return 线索列表
     */
    List<CrmClueInfoEntity> notFollowByUserIdAndDay(String userId, Integer day);

    /**
     * 通过客户id和状态列表获取线索
     */
    List<CrmClueInfoEntity> getListByCustomerIdAndStateIn(String customerId, List<String> stateList);

    /**
     * Returns a raw List, so the element type is fixed only by the implementation and callers must
     * cast.
     */
    List getStatisticsSale(StatisticsSalePagination statisticsSalePagination);
}
